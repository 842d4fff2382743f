/*
 * Gson model of the token response; getToken wraps data.token, which stays null when the JSON has
 * no token, in a GenerateTokenResponse.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

import com.google.gson.annotations.SerializedName

data class GenerateTvToken(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
){
    fun getToken(): GenerateTokenResponse = GenerateTokenResponse(data.token)

}
