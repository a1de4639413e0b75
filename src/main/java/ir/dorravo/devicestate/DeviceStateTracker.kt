/*
 * Reports the device's current network transport as a short label, read fresh from
 * ConnectivityManager on each call. A shared tracker is built lazily from the internal component's
 * context.
 */
package ir.dorravo.devicestate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ir.dorravo.di.ComponentHolder
import ir.dorravo.internal.utils.common.di.Provider

internal class DeviceStateTracker(private val context: Context) {
    /**
     * "wifi", "cellular" or "none", from the active network.
     */
    fun getStatus(): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network or unknown capabilities this is null, which is reported as none.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return when {
            capabilities == null -> "none"
            // A network with both Wi-Fi and cellular transports is reported as wifi, since this
            // branch is checked first.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }
}

internal object DeviceStateTrackerProvider : Provider<DeviceStateTracker> {
    private var instance: DeviceStateTracker? = null

    override fun get() = instance
        ?: DeviceStateTracker(ComponentHolder.metrixInternalComponent.context()).also { instance = it }
}
