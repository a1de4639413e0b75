package ir.dorravo.sessions

import ir.dorravo.internal.utils.common.di.Provider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The actions to run each time the app opens, that is each time a new session starts.
 */
internal class AppLifecycleListener {
    /**
     * Copy-on-write, so an action added while appOpened iterates does not disturb it. That action
     * runs from the next open.
     */
    private val appOpenActions = CopyOnWriteArrayList<() -> Unit>()

    fun onAppOpen(action: () -> Unit) {
        appOpenActions += action
    }

    fun appOpened() = appOpenActions.forEach { it() }
}

internal object AppLifecycleListenerProvider : Provider<AppLifecycleListener> {
    private val instance = AppLifecycleListener()

    override fun get() = instance
}
