package ir.dorravo.session

import ir.dorravo.lifecycle.AppState
import ir.dorravo.sessions.SessionDetector

/**
 * Runs after the session timeout; ends the session only if the app is still in the background.
 */
internal class SessionEndDetectorTask : () -> Unit {
    lateinit var sessionDetector: SessionDetector
    lateinit var appState: AppState

    /**
     * Both lateinit fields must be injected before this runs, or reading them throws.
     */
    override fun invoke() {
        if (!appState.onForeground) sessionDetector.endSession()
    }
}
