/*
 * Posts caller-built watch event bodies to the analytics endpoint and reads no reply content.
 */
package com.pelnomex.app.api_pelnomex.apis

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsWebservice2 {
    @POST("v1/analytics/watch")
    suspend fun sendWatchEvent(@Body watch: RequestBody)
}
