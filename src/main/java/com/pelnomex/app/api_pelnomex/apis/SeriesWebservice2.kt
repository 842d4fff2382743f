/*
 * Maps series pages, single episodes, likes and dislikes onto REST calls keyed by series id,
 * returning bare Envelopes, so Retrofit throws HttpException on non-2xx replies.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.DynamicContent
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Series
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SeriesWebservice2 {
    /**
     * This path has no version segment, so it resolves straight against the base URL.
     */
    @GET("home/series")
    suspend fun getSeriesContent(): Envelope<List<DynamicContent<*>>>

    @GET("v1/vod/series/{id}/page")
    suspend fun getSeries(@Path("id") seriesId: String): Envelope<Series>

    /**
     * Season and episode numbers fill the path, and the reply uses the same Series type as the
     * full page; for example, season 2, episode 5 requests .../page/2/5.
     */
    @GET("v1/vod/series/{id}/page/{seasonNumber}/{episodeNumber}")
    suspend fun getEpisode(
        @Path("id") seriesId: String,
        @Path("seasonNumber") season: Int,
        @Path("episodeNumber") episode: Int,
    ): Envelope<Series>

    @PUT("v1/vod/series/{id}/dislike")
    suspend fun dislike(@Path("id") mediaId: String)

    @PUT("v1/vod/series/{id}/like")
    suspend fun like(@Path("id") mediaId: String)

    @DELETE("v1/vod/series/{id}/dislike")
    suspend fun clearDislike(@Path("id") mediaId: String)

    @DELETE("v1/vod/series/{id}/like")
    suspend fun clearLike(@Path("id") mediaId: String)

    companion object {
        private const val PREFIX = "vod/series"
    }
}
