/*
 * Creates one AppState over the shared LifecycleRelays on the first call and returns that cached
 * instance on later calls.
 */
package ir.dorravo.lifecycle

import ir.dorravo.internal.utils.common.di.Provider

internal object AppStateProvider : Provider<AppState> {
    private var instance: AppState? = null

    override fun get() = instance.let { it ?: AppState(LifecycleRelaysProvider.get()).also { instance = it } }
}
