/*
 * Loads search filter options: the full filter set, or just genres or categories, each wrapped in
 * an Envelope.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto
import retrofit2.Response
import retrofit2.http.GET

interface FiltersWebservice2 {
    /**
     * Each call returns Response, so a non-2xx status comes back to the caller instead of being
     * thrown.
     */
    @GET("v1/vod/search/filter/allItems")
    suspend fun getAllFilters(): Response<Envelope<FilterItemsDto>>

    @GET("v1/vod/search/filter/genre")
    suspend fun getGenres(): Response<Envelope<List<FilterSelectableItemDto>>>

    @GET("v1/vod/search/filter/category")
    suspend fun getCategories(): Response<Envelope<List<FilterSelectableItemDto>>>
}
