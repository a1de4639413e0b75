package ir.dorravo.di

import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.lifecycle.di.LifecycleComponent
import ir.dorravo.referrer.di.ReferrerComponent

/**
 * Holds the components of the other modules that the services here are built from.
 */
object ComponentHolder {
    /**
     * All three fields must be assigned before any ServiceProvider accessor that reads them;
     * lateinit makes an early read throw instead of yielding null.
     */
    internal lateinit var metrixInternalComponent: MetrixInternalComponent
    internal lateinit var referrerComponent: ReferrerComponent
    internal lateinit var lifecycleComponent: LifecycleComponent
}
