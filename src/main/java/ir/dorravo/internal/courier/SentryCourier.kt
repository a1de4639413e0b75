/*
 * Wraps a CourierApi built by ServiceGenerator against a fixed base URL with the given
 * MetrixMoshi. It returns Retrofit Calls that have not been executed yet, for fetching config and
 * for sending crashes.
 */
package ir.dorravo.internal.courier

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.network.ServerConfigResponseModel
import ir.dorravo.internal.network.ServiceGenerator
import ir.dorravo.internal.sentry.model.SentryCrashModel
import retrofit2.Call

internal class SentryCourier(moshi: MetrixMoshi) {
    private val api = ServiceGenerator.createService("https://cdn.sdkvendor.example/", CourierApi::class.java, moshi)

    /**
     * Passes appId as both the appId and the deeplinkAppId query parameters.
     */
    fun fetchServerConfig(version: String, appId: String): Call<ServerConfigResponseModel> =
        api.fetchServerConfig(version, appId, appId)

    fun sendCrash(sentryDSN: String, crash: SentryCrashModel): Call<Void> =
        api.sendSentryCrash(
            mapOf(
                "X-Sentry-Auth" to "Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=$sentryDSN",
                "Content-Type" to "application/json"
            ),
            crash
        )
}
