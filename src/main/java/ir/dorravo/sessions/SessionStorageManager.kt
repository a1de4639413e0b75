/*
 * Holds the session state shared by SessionDetector, the notifiers and the event courier. The id,
 * the paused flag and the listeners live only in memory. The number is delegated to MetrixStorage,
 * so a new instance over the same storage reads it back. The provider builds one instance lazily.
 */
package ir.dorravo.sessions

import ir.dorravo.di.ComponentHolder
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.lifecycle.AppState
import ir.dorravo.session.SessionIdListener
import ir.dorravo.session.SessionNumberListener

/**
 * The current session; paused is true while no session runs. The number is stored.
 */
internal class SessionStorageManager(metrixStorage: MetrixStorage, val appState: AppState) {
    /**
     * Empty until the first session starts; each session then gets a new random UUID.
     */
    var sessionId: String = ""
    /**
     * Stored under "session_number"; the default of 0 makes the first session ever number 1.
     */
    var sessionNumber: Int by metrixStorage.storedInt("session_number", 0)
    /**
     * True while no session runs; starting true lets the first activity resume begin a session.
     */
    var paused = true
    var sessionIdListener: SessionIdListener? = null
    var sessionNumberListener: SessionNumberListener? = null
}

internal object SessionStorageManagerProvider : Provider<SessionStorageManager> {
    private var instance: SessionStorageManager? = null

    override fun get() = instance ?: SessionStorageManager(
        ComponentHolder.metrixInternalComponent.metrixStorage(),
        ComponentHolder.lifecycleComponent.appState()
    ).also { instance = it }
}
