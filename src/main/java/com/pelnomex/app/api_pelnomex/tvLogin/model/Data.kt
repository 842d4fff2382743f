/*
 * Gson model for the nested data object holding an optional token.
 */
package com.pelnomex.app.api_pelnomex.tvLogin.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("token")
    val token: String?
)
