/*
 * Declares the Retrofit endpoints: a GET for SDK configuration, sent as three query parameters,
 * and a POST that sends a crash model as the JSON body with headers supplied by the caller. The
 * relative config path resolves against the service's base URL, while the crash endpoint's
 * absolute URL overrides that base.
 */
package ir.dorravo.internal.courier

import ir.dorravo.internal.network.ServerConfigResponseModel
import ir.dorravo.internal.sentry.model.SentryCrashModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface CourierApi {

    @GET("/config/sdk-config")
    fun fetchServerConfig(
        @Query("version") version: String,
        @Query("appId") metrixAppId: String,
        @Query("deeplinkAppId") metrixDeeplinkAppId: String
    ): Call<ServerConfigResponseModel>

    // Sentry DSN domain
    @POST("https://sdk-sentry.sdkvendor.example/api/6/store/?stacktrace.app.packages=ir.dorravo")
    fun sendSentryCrash(
        @HeaderMap headers: Map<String, String>,
        @Body crash: SentryCrashModel
    ): Call<Void>
}
