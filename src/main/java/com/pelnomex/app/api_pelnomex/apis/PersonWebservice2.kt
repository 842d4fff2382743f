/*
 * Fetches one person's page by tag id; Response hands error statuses back to the caller instead of
 * throwing.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Person
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PersonWebservice2 {
    @GET("v1/tags/{id}/page")
    suspend fun getPerson(@Path("id") personId: String): Response<Envelope<Person>>
}
