package ir.dorravo

import ir.dorravo.di.ComponentHolder
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.lifecycle.AppState

/**
 * The install's user id, which the server gives in its answer to each events post.
 */
internal class UserIdState(metrixStorage: MetrixStorage, val appState: AppState) {
    /**
     * Kept across launches under user_id; empty means no id has been received yet.
     */
    var userId: String by metrixStorage.storedString("user_id", "")
    var userIdListener: UserIdListener? = null

    /**
     * A new id is stored, and the listener hears it while the app is in the foreground.
     */
    fun userIdReceived(newUserId: String?) {
        // Null, empty or unchanged ids are ignored, so the listener hears each new id only once.
        if (newUserId.isNullOrEmpty() || newUserId == userId) return
        userId = newUserId
        // In the background the id is still stored, but the listener is not told.
        if (appState.onForeground) userIdListener?.let { uiExecutor(UserIdNotifier(it, this)) }
    }
}

internal class UserIdNotifier(private val listener: UserIdListener, private val state: UserIdState) : () -> Unit {
    override fun invoke() = listener.onUserIdReceived(state.userId)
}

internal object UserIdStateProvider : Provider<UserIdState> {
    private var instance: UserIdState? = null

    override fun get() = instance ?: UserIdState(
        ComponentHolder.metrixInternalComponent.metrixStorage(),
        ComponentHolder.lifecycleComponent.appState()
    ).also { instance = it }
}
