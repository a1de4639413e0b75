/*
 * Adapts each session listener to a no-argument function that SessionDetector posts to the UI
 * executor. Each one reads storage only when invoked, so it passes the value current at run time.
 */
package ir.dorravo.sessions

import ir.dorravo.session.SessionIdListener
import ir.dorravo.session.SessionNumberListener

internal class SessionIdNotifier(
    private val listener: SessionIdListener,
    private val storage: SessionStorageManager
) : () -> Unit {
    override fun invoke() = listener.onSessionIdChanged(storage.sessionId)
}

internal class SessionNumberNotifier(
    private val listener: SessionNumberListener,
    private val storage: SessionStorageManager
) : () -> Unit {
    override fun invoke() = listener.onSessionNumberChanged(storage.sessionNumber)
}
