/*
 * Gson model for the data object that carries the generated login code.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

import com.google.gson.annotations.SerializedName

data class GenerateLoginCodeData (
    @SerializedName("code")
    val code: String
)
