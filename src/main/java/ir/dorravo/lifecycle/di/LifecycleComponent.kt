/*
 * Gives access to foreground state, activity lifecycle subscriptions and the lifecycle notifier.
 */
package ir.dorravo.lifecycle.di

import ir.dorravo.lifecycle.ActivityLifecycleListener
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle

internal interface LifecycleComponent {
    fun appState(): AppState
    fun lifecycle(): Lifecycle
    fun lifecycleNotifier(): ActivityLifecycleListener
}
