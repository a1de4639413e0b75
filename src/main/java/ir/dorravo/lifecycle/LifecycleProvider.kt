/*
 * Creates one Lifecycle over the shared LifecycleRelays on first use and reuses it afterwards.
 */
package ir.dorravo.lifecycle

import ir.dorravo.internal.utils.common.di.Provider

internal object LifecycleProvider : Provider<Lifecycle> {
    private var instance: Lifecycle? = null

    override fun get() = instance ?: Lifecycle(LifecycleRelaysProvider.get()).also { instance = it }
}
