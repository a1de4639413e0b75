/*
 * Implements LifecycleComponent by delegating each accessor to its singleton provider. Repeated
 * calls, and separate LifecycleComponentImpl instances, therefore return the same AppState,
 * Lifecycle and ActivityLifecycleListener. All three are built on one shared LifecycleRelays,
 * which is created on the first accessor call.
 */
package ir.dorravo.lifecycle.component

import ir.dorravo.lifecycle.ActivityLifecycleListener
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.AppStateProvider
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.lifecycle.LifecycleNotifierProvider
import ir.dorravo.lifecycle.LifecycleProvider
import ir.dorravo.lifecycle.di.LifecycleComponent

internal class LifecycleComponentImpl : LifecycleComponent {

    override fun appState(): AppState {
        return AppStateProvider.get()
    }

    override fun lifecycle(): Lifecycle {
        return LifecycleProvider.get()
    }

    override fun lifecycleNotifier(): ActivityLifecycleListener {
        return LifecycleNotifierProvider.get()
    }

    companion object
}
