/*
 * Maps the movie page, home rows, likes, dislikes and issue reports onto REST calls, with the
 * movie id filled into {id}. Home rows come back as DynamicContent with an unknown type argument,
 * so callers must check each item's type before using its payload.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.api_pelnomex.entity.DynamicContent
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.IssueReport
import com.pelnomex.app.api_pelnomex.entity.IssueReportResponse
import com.pelnomex.app.api_pelnomex.entity.IssueType
import com.pelnomex.app.api_pelnomex.entity.Movie
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MovieWebservice2 {
    @GET("v2/home/movies")
    suspend fun getMoviesContent(): Envelope<List<DynamicContent<*>>>

    @GET("v2/home/series")
    suspend fun getSeriesContent(): Envelope<List<DynamicContent<*>>>

    /**
     * Returns the bare Envelope, so Retrofit throws HttpException for a non-2xx reply instead of
     * returning it.
     */
    @GET("v1/vod/movie/{id}/page")
    suspend fun getMovie(@Path("id") mediaId: String): Envelope<Movie>

    /**
     * Like and dislike are set with PUT and cleared with DELETE on the same path.
     */
    @PUT("v1/vod/movie/{id}/dislike")
    suspend fun dislike(@Path("id") mediaId: String)

    @PUT("v1/vod/movie/{id}/like")
    suspend fun like(@Path("id") mediaId: String)

    @DELETE("v1/vod/movie/{id}/dislike")
    suspend fun clearDislike(@Path("id") mediaId: String)

    @DELETE("v1/vod/movie/{id}/like")
    suspend fun clearLike(@Path("id") mediaId: String)

    @GET("v1/issues/types")
    suspend fun getIssueTypes(): Envelope<List<IssueType>>

    @POST("v1/issues")
    suspend fun reportIssue(@Body issueReport: IssueReport): Envelope<IssueReportResponse>

    companion object {
        private const val PREFIX = "vod/movie"
    }
}
