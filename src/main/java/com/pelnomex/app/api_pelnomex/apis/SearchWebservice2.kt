/*
 * Runs filtered catalogue searches through two endpoint versions that take the same query
 * parameters: v1 yields a list of results, v2 a single CategoryItemDto.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.CategoryItemDto
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.SearchResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchWebservice2 {
    /**
     * Only q is required; Retrofit leaves out any query parameter whose value is null, so
     * defaulted arguments send no filter at all.
     */
    @GET("v1/vod/search/filter")
    suspend fun search(
        @Query("q") search: String,
        @Query("types") types: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") pageSize: Int? = null,
        @Query("tags") tags: String? = null,
        @Query("fromYear") fromYear: Int? = null,
        @Query("toYear") toYear: Int? = null,
        @Query("fromImdb") fromImdb: Int? = null,
        @Query("toImdb") toImdb: Int? = null,
        @Query("isDubbed") isDubbed: Boolean? = null,
        @Query("hasSubtitle") hasSubtitle: Boolean? = null,
    ): Response<Envelope<List<SearchResult>>>

    /**
     * Same parameters as search but sent to the v2 path; the reply is wrapped in Response, so
     * error statuses are returned, not thrown.
     */
    @GET("v2/vod/search/filter")
    suspend fun searchV2(
        @Query("q") search: String,
        @Query("types") types: String? = null,
        @Query("page") page: Int? = null,
        @Query("size") pageSize: Int? = null,
        @Query("tags") tags: String? = null,
        @Query("fromYear") fromYear: Int? = null,
        @Query("toYear") toYear: Int? = null,
        @Query("fromImdb") fromImdb: Int? = null,
        @Query("toImdb") toImdb: Int? = null,
        @Query("isDubbed") isDubbed: Boolean? = null,
        @Query("hasSubtitle") hasSubtitle: Boolean? = null,
    ): Response<Envelope<CategoryItemDto>>
}
