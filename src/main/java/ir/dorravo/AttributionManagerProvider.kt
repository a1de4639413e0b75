/*
 * Builds one AttributionManager on the first get and returns that same instance on later calls,
 * wiring it from the other providers and from ComponentHolder.
 */
package ir.dorravo

import ir.dorravo.di.ComponentHolder
import ir.dorravo.events.EventCourierProvider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.network.NetworkCourierProvider
import ir.dorravo.sessions.AppLifecycleListenerProvider
import ir.dorravo.startup.MetrixLifecycle

internal object AttributionManagerProvider : Provider<AttributionManager> {
    private var instance: AttributionManager? = null

    /**
     * Only the first get reads the internal and lifecycle components from ComponentHolder, and it
     * creates a fresh MetrixLifecycle for the manager instead of sharing one.
     */
    override fun get() = instance ?: AttributionManager(
        MetrixLifecycle(),
        NetworkCourierProvider.get(),
        EventCourierProvider.get(),
        ComponentHolder.metrixInternalComponent.applicationInfoHelper(),
        AppLifecycleListenerProvider.get(),
        ComponentHolder.lifecycleComponent.appState(),
        ComponentHolder.metrixInternalComponent.metrixStorage()
    ).also { instance = it }
}
