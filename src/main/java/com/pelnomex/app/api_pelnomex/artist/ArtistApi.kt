/*
 * Declares a Retrofit call that fetches one person's page data by ID, wrapped in an Envelope.
 */
package com.pelnomex.app.api_pelnomex.artist

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Person
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ArtistApi {

    @GET("v1/tags/{id}/page")
    suspend fun getPerson(@Path("id") personId: String): Response<Envelope<Person>>

}
