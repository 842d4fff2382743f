package ir.dorravo.notification.network

import ir.dorravo.notification.messages.downstream.InAppMessage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The gateway's notification endpoints: the in-app messages waiting for a user. */
internal interface CourierService {
    @GET("v1/messages")
    fun fetchMessages(
        @Query("appId") appId: String,
        @Query("userId") userId: String?,
        @Query("type") type: String
    ): Call<List<InAppMessage>>
}
