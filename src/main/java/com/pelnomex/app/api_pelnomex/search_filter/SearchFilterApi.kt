/*
 * Declares Retrofit GET endpoints, called as suspend functions from a coroutine, that fetch search
 * filter options.
 */
package com.pelnomex.app.api_pelnomex.search_filter

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.api_pelnomex.search_filter.model.TvSearchFilterModel

import retrofit2.Response
import retrofit2.http.GET

interface SearchFilterApi {
    @GET("v1/vod/search/filter/allItems")
    suspend fun getAllFilters(): Response<Envelope<FilterItemsDto>>

    /**
     * TV filters come back as their own model rather than inside Envelope.
     */
    @GET("v1/tv/search/items")
    suspend fun getAllFiltersTv(): Response<TvSearchFilterModel>
}
