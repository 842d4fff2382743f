/*
 * Retrofit calls for logout and profile or password updates. These return bodies directly, so a
 * non-2xx reply makes Retrofit throw HttpException instead of returning a value.
 */
package com.pelnomex.app.api_pelnomex.profile

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.ProfileUpdate
import com.pelnomex.app.api_pelnomex.entity.Token

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface ProfileApi {

    @POST("v1/users/logout")
    suspend fun logout()

    /**
     * Callers build the raw RequestBody and choose its content type.
     */
    @PUT("v1/users/profile")
    suspend fun saveProfile(@Body requestBody: RequestBody): Envelope<ProfileUpdate>

    @PUT("v1/users/credentials")
    suspend fun setPassword(@Body requestBody: RequestBody): Envelope<Token?>

    companion object {
        private const val PREFIX = "users/"
    }
}
