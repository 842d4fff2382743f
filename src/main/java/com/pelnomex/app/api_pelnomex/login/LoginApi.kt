/*
 * Retrofit interface for login and parental-control endpoints, all suspend POSTs. Register and
 * verify take a RequestBody the caller builds and return an Envelope of Token. The parental pair
 * returns Response, so callers check the HTTP status themselves.
 */
package com.pelnomex.app.api_pelnomex.login

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Token

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    companion object {

        private const val PREFIX = "users/"
    }

    @POST("v2/users/register")
    suspend fun sendMobileNumber(
        @Body requestBody: RequestBody
    ): Envelope<Token>

    @POST("v2/users/verify")
    suspend fun verify(
        @Body requestBody: RequestBody
    ): Envelope<Token>


    @POST("v1/users/parental/reassign/pg/otp")
    suspend fun sendParentalControlRequest():Response<Boolean>

    /**
     * Both values travel as query parameters (?otpCode=…&ageRatingCode=…) and no request body is
     * sent.
     */
    @POST("v1/users/parental/reassign/pg/validate/otp")
    suspend fun validateParentalControlOTP(@Query(value = "otpCode") otp:String, @Query(value = "ageRatingCode") parentalCode:Int): Response<String>

}
