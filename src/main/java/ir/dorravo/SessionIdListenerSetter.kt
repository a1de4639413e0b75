/*
 * Installs a session id listener on the session storage manager and, when not paused and the app
 * is in the foreground, notifies it right away on the UI executor.
 */
package ir.dorravo

import ir.dorravo.internal.uiExecutor
import ir.dorravo.sessions.SessionIdNotifier
import ir.dorravo.session.SessionIdListener

internal class SessionIdListenerSetter(private val sessionIdListener: SessionIdListener) : () -> Unit {
    override fun invoke() {
        val component = ComponentAccessor.getComponentOrLog("Unable to set session id listener")
        component?.sessionStorageManager?.let { ssm ->
            ssm.sessionIdListener = sessionIdListener
            // When paused or in the background, the listener is only stored and nothing is posted
            // now.
            if (!ssm.paused && ssm.appState.onForeground) {
                ssm.sessionIdListener?.let { uiExecutor(SessionIdNotifier(it, ssm)) }
            }
        }
    }
}
