/*
 * Plain exception type carrying only a message, with no extra fields.
 */
package ir.dorravo

internal class MetrixManifestException(message: String) : Exception(message)
