package ir.dorravo.lifecycle

/**
 * The app is in the foreground from an activity's resume until its pause.
 */
internal class AppState(relays: LifecycleRelays) {
    /**
     * False until a resume is heard.
     */
    var onForeground = false
        private set

    init {
        relays.resumedNameRelay.subscribe { onForeground = true }
        relays.pausedNameRelay.subscribe { onForeground = false }
    }
}
