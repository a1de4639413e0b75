/*
 * Declares the two single-method callbacks that SessionIdNotifier and SessionNumberNotifier call
 * with a new session id or number.
 */
package ir.dorravo.session

fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}
