/*
 * Retrofit API that asks for an app's attribution, passing a network status label as a query
 * parameter.
 */
package ir.dorravo.network

import ir.dorravo.AttributionData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface AttributionApi {
    @GET("/attribution")
    fun getAttribution(
        @Query("appId") appId: String,
        @Query("networkStatus") networkStatus: String
    ): Call<AttributionData>
}
