/*
 * Server config answer; a missing crash key stays null.
 */
package ir.dorravo.internal.network

class ServerConfigResponseModel(val sentryDSN: String? = null)
