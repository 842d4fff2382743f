/*
 * Retrofit calls for the profile, TV code verification and parental-control list; each returns the
 * raw Response, leaving status checks to callers.
 */
package com.pelnomex.app.api_pelnomex.profile

import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import com.pelnomex.app.api_pelnomex.profile.parentalControl.ParentalControlModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NewProfileApi {

    @GET("v1/users/profile")
    suspend fun getProfile(): Response<GetProfileModel>

    /**
     * The fixed header marks the verification request as coming from a TV device.
     */
    @Headers("x-device-type: tv")
    @POST("v1/tv/verify/code?")
    suspend fun sendScannerCode(@Query("code") code: String): Response<ScannerResponse>

    @GET("v1/users/parental/list/pg")
    suspend fun getPGList(): Response<ParentalControlModel>
}
