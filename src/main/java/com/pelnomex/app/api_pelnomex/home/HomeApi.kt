package com.pelnomex.app.api_pelnomex.home

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.home.model.HomeSectionDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

/**
 * Both calls send a fixed x-device-type: web header. Retrofit omits X-PARENTAL-CODE when
 * parentalCode is null. Non-2xx replies come back in Response rather than being thrown.
 */
interface HomeApi {

    /** Home → Movies tab. Response data is a list of sections. */
    @Headers("x-device-type: web")
    @GET("v3/home/movies")
    suspend fun getMoviesContent(
        @Header("X-PARENTAL-CODE") parentalCode: Int?,
    ): Response<Envelope<List<HomeSectionDto>>>

    /** Home → Series tab. Response data is a list of sections. */
    @Headers("x-device-type: web")
    @GET("v3/home/series")
    suspend fun getSeriesContent(
        @Header("X-PARENTAL-CODE") parentalCode: Int?,
    ): Response<Envelope<List<HomeSectionDto>>>
}
