/*
 * Installs a session number listener on the session storage manager and, when not paused and the
 * app is in the foreground, notifies it at once on the UI executor.
 */
package ir.dorravo

import ir.dorravo.internal.uiExecutor
import ir.dorravo.sessions.SessionNumberNotifier
import ir.dorravo.session.SessionNumberListener

internal class SessionNumberListenerSetter(private val sessionNumberListener: SessionNumberListener) : () -> Unit {
    override fun invoke() {
        val component = ComponentAccessor.getComponentOrLog("Unable to set session number listener")
        // If the component or its sessionStorageManager is null, the listener is dropped; only
        // getComponentOrLog's error is logged.
        component?.sessionStorageManager?.let { ssm ->
            ssm.sessionNumberListener = sessionNumberListener
            if (!ssm.paused && ssm.appState.onForeground) {
                ssm.sessionNumberListener?.let { uiExecutor(SessionNumberNotifier(it, ssm)) }
            }
        }
    }
}
