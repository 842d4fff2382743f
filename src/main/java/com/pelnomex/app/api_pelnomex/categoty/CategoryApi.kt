/*
 * Two Retrofit calls fetch the genre and category filter items for search; each returns the raw
 * Response, so callers must check the HTTP status themselves.
 */
package com.pelnomex.app.api_pelnomex.categoty

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto
import retrofit2.Response
import retrofit2.http.GET

interface CategoryApi {

    @GET("v1/vod/search/filter/genre")
    suspend fun getGenres(): Response<Envelope<List<FilterSelectableItemDto>>>

    @GET("v1/vod/search/filter/category")
    suspend fun getCategories(): Response<Envelope<List<FilterSelectableItemDto>>>

}
