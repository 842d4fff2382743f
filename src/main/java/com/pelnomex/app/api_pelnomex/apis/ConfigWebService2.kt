/*
 * Fetches update-check data from a caller-given URL, which @Url uses in place of the base URL;
 * returning Response lets callers read error statuses without an exception.
 */
package com.pelnomex.app.api_pelnomex.apis

import com.pelnomex.app.core.entity.CheckUpdateResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ConfigWebService2 {
    @GET
    suspend fun getConfig(
        @Url url: String,
        @Query("androidVersion") androidVersion: Int,
        @Query("appVersion") appVersion: Int,
        @Query("store") type: String,
    ): Response<CheckUpdateResult>
}
