/*
 * Creates one ActivityLifecycleListener on first use, bound to the shared LifecycleRelays, so the
 * events it pushes reach the same relays that AppState and Lifecycle read.
 */
package ir.dorravo.lifecycle

import ir.dorravo.internal.utils.common.di.Provider

internal object LifecycleNotifierProvider: Provider<ActivityLifecycleListener> {
    private var instance: ActivityLifecycleListener? = null

    override fun get(): ActivityLifecycleListener = instance.let {
        it ?: ActivityLifecycleListener(LifecycleRelaysProvider.get()).also { instance = it }
    }

}
