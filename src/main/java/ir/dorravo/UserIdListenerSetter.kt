package ir.dorravo

import ir.dorravo.internal.uiExecutor

internal class UserIdListenerSetter(private val userIdListener: UserIdListener) : () -> Unit {
    override fun invoke() {
        ComponentAccessor.getComponentOrLog("Setting userId listener failed")
            ?.eventPriorityRouter?.let { ep ->
                ep.userIdListener = userIdListener
                // An empty userId means none is known yet, so the listener waits for a later
                // notification.
                if (ep.userId.isNotEmpty() && ep.appState.onForeground) {
                    ep.userIdListener?.let { uiExecutor(UserIdNotifier(it, ep)) }
                }
            }
    }
}
