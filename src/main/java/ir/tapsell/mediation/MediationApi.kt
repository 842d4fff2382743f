/*
 * Declares the mediation server's Retrofit endpoints, which fetch a zone's waterfall or a default
 * waterfall, post reports and list enabled ad networks. Each method returns an unexecuted `Call`,
 * so the caller chooses whether to run it synchronously or to enqueue it.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import common.util.Duration

interface MediationApi {

    /**
     * The app id travels as a header here, while the other endpoints put it in the path.
     */
    @POST("api/v1/waterfall/zone/{zoneId}")
    fun postWaterfall(
        @Header("app-id") appId: String?,
        @Header("request-id") requestId: String,
        @Path("zoneId") zoneId: String,
        @Body request: WaterfallRequest,
    ): Call<WaterfallResponse>

    /**
     * Retrofit skips null header values, so any missing time reading or setting is simply left out
     * of the request.
     */
    @POST("api/v1/report/{appId}")
    fun postReport(
        @Header("time") time: Duration?,
        @Header("ntp-time") ntpTime: Long?,
        @Header("google-ntp-time") trustedTime: Long?,
        @Header("timezone") timezone: String?,
        @Header("auto-timezone") autoTimezone: Boolean?,
        @Header("auto-time") autoTime: Boolean?,
        @Path("appId") appId: String,
        @Body reports: List<Report>,
    ): Call<ResponseBody>

    @GET("api/v1/ad-network-app/enabled/{appId}")
    fun fetchEnabledAdNetworks(@Path("appId") appId: String?): Call<AdNetworksConfigResponse>

    /**
     * The response maps each key to its own `WaterfallResponse`.
     */
    @POST("api/v1/waterfall/default/{appId}")
    fun fetchDefaultWaterfall(
        @Path("appId") appId: String?,
        @Body request: WaterfallRequest,
    ): Call<Map<String, WaterfallResponse>>
}
