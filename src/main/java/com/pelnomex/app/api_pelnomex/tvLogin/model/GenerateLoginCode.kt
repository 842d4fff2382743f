/*
 * Gson model of the login-code response; getCode takes the nested code string into a
 * GenerateCodeResponse and leaves the numeric code and message behind.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

import com.google.gson.annotations.SerializedName

data class GenerateLoginCode (
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val generateLoginCodeData: GenerateLoginCodeData,
    @SerializedName("message")
    val message: String
){
    fun getCode(): GenerateCodeResponse = GenerateCodeResponse(generateLoginCodeData.code)
}
