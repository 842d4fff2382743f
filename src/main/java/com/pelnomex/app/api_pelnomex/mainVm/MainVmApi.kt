/*
 * Retrofit interface that fetches the user profile; the Response wrapper lets callers check the
 * HTTP status before reading the Envelope.
 */
package com.pelnomex.app.api_pelnomex.mainVm

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Profile

import retrofit2.Response
import retrofit2.http.GET

interface MainVmApi {

    @GET("v1/users/profile")
    suspend fun getProfile(): Response<Envelope<Profile>>

    companion object {
        private const val PREFIX = "users/"
    }
}
