/*
 * Retrofit interface fetching favorites; returning the raw Response lets callers check the HTTP
 * status before unwrapping the Envelope.
 */
package com.pelnomex.app.api_pelnomex.playlist

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Favorites

import retrofit2.Response
import retrofit2.http.GET

interface PlaylistApi {

    @GET("v1/users/favorites")
    suspend fun getFavorites(): Response<Envelope<Favorites>>

    companion object {
        private const val PREFIX = "users/"
    }
}
