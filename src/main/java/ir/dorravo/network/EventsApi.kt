package ir.dorravo.network

import ir.dorravo.messaging.Parcel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface EventsApi {
    /**
     * A null signature leaves out the Authorization header, and the leading slash drops any base
     * path.
     */
    @POST("/events")
    fun postEvents(
        @Query("appId") appId: String,
        @Header("Authorization") signature: String?,
        @Body parcel: Parcel
    ): Call<EventsResponse>
}

/**
 * The server's answer to an events post: the install's user id.
 */
internal class EventsResponse(val userId: String? = null)
