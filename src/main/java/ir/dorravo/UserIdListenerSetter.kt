/*
 * Stores a user id listener on userIdState and, when a user id is already set and the app is in
 * the foreground, posts an immediate notification on the UI executor.
 */
package ir.dorravo

import ir.dorravo.internal.uiExecutor

internal class UserIdListenerSetter(private val userIdListener: UserIdListener) : () -> Unit {
    override fun invoke() {
        ComponentAccessor.getComponentOrLog("Setting userId listener failed")
            ?.userIdState?.let { state ->
                state.userIdListener = userIdListener
                if (state.userId.isNotEmpty() && state.appState.onForeground) {
                    state.userIdListener?.let { uiExecutor(UserIdNotifier(it, state)) }
                }
            }
    }
}
