/*
 * Internal exception type that carries only a message.
 */
package ir.dorravo.internal

internal class MetrixException(message: String) : Exception(message)
