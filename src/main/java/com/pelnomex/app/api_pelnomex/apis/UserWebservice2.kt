/*
 * Covers sign-up, verification, credentials, login and logout, plus the profile and favorites.
 * Request bodies are caller-built RequestBody objects, so the caller sets their content and
 * content type. The four auth calls each return a Token envelope.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Favorites
import com.pelnomex.app.api_pelnomex.entity.Profile
import com.pelnomex.app.api_pelnomex.entity.ProfileUpdate
import com.pelnomex.app.api_pelnomex.entity.Token
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserWebservice2 {
    @POST("v2/users/register")
    suspend fun sendMobileNumber(@Body mobileNumber: RequestBody): Envelope<Token>

    @POST("v2/users/verify")
    suspend fun verify(@Body verificationData: RequestBody): Envelope<Token>

    @PUT("v1/users/credentials")
    suspend fun setPassword(@Body password: RequestBody): Envelope<Token>

    @POST("v1/users/authenticate")
    suspend fun login(@Body token: RequestBody): Envelope<Token>

    /**
     * Sends no body and reads no reply content; a failing status still throws.
     */
    @POST("v1/users/logout")
    suspend fun logout()

    @GET("v1/users/profile")
    suspend fun getProfile(): Envelope<Profile>

    @PUT("v1/users/profile")
    suspend fun saveProfile(@Body profile: RequestBody): Envelope<ProfileUpdate>

    /**
     * Only getFavorites uses Response, so an error status is returned here instead of thrown.
     */
    @GET("v1/users/favorites")
    suspend fun getFavorites(): Response<Envelope<Favorites>>

    /**
     * POST adds the media id and DELETE on the same path removes it.
     */
    @POST("v1/users/favorites/{id}")
    suspend fun favorite(@Path("id") mediaId: String)

    @DELETE("v1/users/favorites/{id}")
    suspend fun unfavorite(@Path("id") mediaId: String)

    companion object {
        private const val PREFIX = "users/"
    }
}
