/*
 * Builds the attribution and events API clients against one fixed base URL with the SDK's Moshi,
 * and keeps them together with the device state tracker. The provider hands out one shared
 * courier.
 */
package ir.dorravo.network

import ir.dorravo.devicestate.DeviceStateTracker
import ir.dorravo.devicestate.DeviceStateTrackerProvider
import ir.dorravo.di.ComponentHolder
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.network.ServiceGenerator
import ir.dorravo.internal.utils.common.di.Provider

private const val BASE_URL = "https://analytics.sdkvendor.example/"

/**
 * The APIs of the attribution and events server.
 */
internal class NetworkCourier(moshi: MetrixMoshi, val networkStatus: DeviceStateTracker) {
    val attributionApi: AttributionApi = ServiceGenerator.createService(BASE_URL, AttributionApi::class.java, moshi)
    val eventsApi: EventsApi = ServiceGenerator.createService(BASE_URL, EventsApi::class.java, moshi)
}

internal object NetworkCourierProvider : Provider<NetworkCourier> {
    private var instance: NetworkCourier? = null

    /**
     * Creates the courier on the first call only and returns the same one afterwards; that first
     * call reads ComponentHolder.metrixInternalComponent, which SdkInitializer.initialize assigns
     * before it starts any service.
     */
    override fun get() = instance ?: NetworkCourier(
        ComponentHolder.metrixInternalComponent.metrixMoshi(),
        DeviceStateTrackerProvider.get()
    ).also { instance = it }
}
