/*
 * Retrofit interface for TV sign-in: one call fetches a login code and the other trades that code
 * for a token, and both send the x-device-type: tv header.
 */
package com.pelnomex.app.api_pelnomex.tvLogin

import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateLoginCode
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTvToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TvLoginApi {
    @GET("v1/tv/generate/code")
    @Headers("x-device-type: tv")
    suspend fun generateLoginCode() : Response<GenerateLoginCode>
    /**
     * Retrofit leaves the code parameter out of the query when it is null.
     */
    @GET("v1/tv/generate/token?")
    @Headers("x-device-type: tv")
    suspend fun getTvToken(@Query("code") code: String?):Response<GenerateTvToken>
}
