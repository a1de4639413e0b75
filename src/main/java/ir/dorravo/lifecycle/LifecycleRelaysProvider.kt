/*
 * Creates the single LifecycleRelays on first use, so every provider wires its object to that same
 * instance.
 */
package ir.dorravo.lifecycle

import ir.dorravo.internal.utils.common.di.Provider

internal object LifecycleRelaysProvider : Provider<LifecycleRelays> {
    private var relays: LifecycleRelays? = null
    override fun get() = relays.let {
        it ?: LifecycleRelays().also { newLifecycleRelays ->
            relays = newLifecycleRelays
        }
    }
}
