/*
 * Public entry points for the host app. Each call returns before its work runs. The CPU thread
 * runs one queued task at a time, so the work runs in call order.
 */
package ir.dorravo

import ir.dorravo.internal.cpuExecutor
import ir.dorravo.session.SessionIdListener
import ir.dorravo.session.SessionNumberListener

/**
 * The calls a host app makes; each runs on the SDK's CPU executor.
 */
object Dorravo {
    @JvmStatic
    fun setStore(storeName: String) = cpuExecutor(request = StoreNameSetter(storeName))

    @JvmStatic
    fun setOnAttributionChangedListener(listener: OnAttributionChangeListener) = cpuExecutor {
        // With a null component, the ?. chain skips the assignment, so the listener is not stored
        // anywhere and a later call must set it again.
        ComponentAccessor.getComponentOrLog("Unable to set attribution listener")
            ?.attributionManager?.attributionListener = listener
    }

    @JvmStatic
    fun setUserIdListener(listener: UserIdListener) = cpuExecutor(request = UserIdListenerSetter(listener))

    @JvmStatic
    fun setSessionIdListener(listener: SessionIdListener) = cpuExecutor(request = SessionIdListenerSetter(listener))

    @JvmStatic
    fun setSessionNumberListener(listener: SessionNumberListener) =
        cpuExecutor(request = SessionNumberListenerSetter(listener))
}
