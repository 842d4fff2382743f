/*
 * Retrofit interface that fetches the config map for an app id and posts user info with the app id
 * in a header.
 */
package ir.tapsell.core

import ir.tapsell.core.network.model.UserIdRequest
import ir.tapsell.core.network.model.UserIdResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SdkApi {
    @GET("/api/v1/sdk-config/{appId}")
    fun getSdkConfig(@Path("appId") appId: String): Call<Map<String, Any?>>

    /**
     * Without a leading slash, this path resolves against the base URL's path rather than its host
     * root.
     */
    @POST("api/v1/user/info")
    fun postUserInfo(@Header("app-id") appId: String?, @Body body: UserIdRequest?): Call<UserIdResponse>
}
