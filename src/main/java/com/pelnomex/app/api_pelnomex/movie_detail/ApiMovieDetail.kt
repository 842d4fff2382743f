/*
 * Retrofit interface behind the movie-detail screen. It covers movie and series page data, episode
 * download links, like and dislike toggles, comments, ratings, favorites and issue reports.
 * Methods returning Response expose the HTTP status to the caller. Methods with no return type or
 * a bare Envelope make Retrofit throw HttpException on a non-2xx reply.
 */
package com.pelnomex.app.api_pelnomex.movie_detail

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.IssueReport
import com.pelnomex.app.api_pelnomex.entity.IssueReportResponse
import com.pelnomex.app.api_pelnomex.entity.IssueType
import com.pelnomex.app.api_pelnomex.movie_detail.model.movie.MovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.SeriesModel
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.downloadLinks.DownloadEpisodeLink
import com.pelnomex.app.api_pelnomex.movie_detail.rate.SetRateResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiMovieDetail {
    @GET("v1/issues/types")
    suspend fun getIssueTypes(): Envelope<List<IssueType>>

    /**
     * Movies and series share this path; calling getMovieV2 or getSeriesV2 decides which model
     * Gson parses the same page into.
     */
    @GET("v2/page/{id}")
    suspend fun getMovieV2(@Path("id") id: String): Response<MovieDetail>

    @GET("v2/page/{id}")
    suspend fun getSeriesV2(@Path("id") id: String): Response<SeriesModel>

    @GET("v2/page/link/episode/{id}")
    suspend fun getEpisodeDownloadLink(@Path("id") id:String):Response<DownloadEpisodeLink>

    /**
     * Like and dislike are each set by a PUT and cleared by a DELETE on the same path.
     */
    @PUT("v1/vod/movie/{id}/like")
    suspend fun like(@Path("id") id: String)

    @DELETE("v1/vod/movie/{id}/like")
    suspend fun clearLike(@Path("id") id: String)

    @PUT("v1/vod/movie/{id}/dislike")
    suspend fun dislike(@Path("id") id: String)

    @DELETE("v1/vod/movie/{id}/dislike")
    suspend fun clearDislike(@Path("id") id: String)

    @PUT("v1/interaction/comment/{id}")
    suspend fun addComment(@Path("id") id: String, @Body comment: SendComment): Response<String>

    @POST("v1/issues")
    suspend fun reportIssue(@Body issueType: IssueReport): Response<Envelope<IssueReportResponse>>

    /**
     * USER_PREFIX is a compile-time constant, so the path resolves to v1/users/favorites/{id}.
     */
    @POST("v1/${USER_PREFIX}favorites/{id}")
    suspend fun favorite(@Path("id") id: String)

    @DELETE("v1/${USER_PREFIX}favorites/{id}")
    suspend fun unFavorite(@Path("id") id: String)


    @PUT("v1/interaction/rate/{id}")
    suspend fun setRate(@Path("id") id: String, @Query("rate") rate: Int): Response<SetRateResponse>


    companion object {
        private const val PREFIX = "vod/movie"
        private const val USER_PREFIX = "users/"
    }
}
