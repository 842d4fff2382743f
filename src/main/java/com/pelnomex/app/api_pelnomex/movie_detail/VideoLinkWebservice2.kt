/*
 * Retrofit interface that fetches a video's playback link by id and checks a subtitle URL with a
 * HEAD request.
 */
package com.pelnomex.app.api_pelnomex.movie_detail

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.VideoLink

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Url

interface VideoLinkWebservice2 {

    @GET("v1/vod/videos/{id}/link")
    suspend fun getVideoLink(@Path("id") videoId: String): Response<Envelope<VideoLink>>

    @HEAD
    suspend fun headSubtitle(@Url url: String): Response<Void>
}
