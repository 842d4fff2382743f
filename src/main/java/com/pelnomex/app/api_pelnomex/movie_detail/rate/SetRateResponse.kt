/*
 * Top-level reply to setting a rating: status code, message, and the returned interaction inside
 * Data.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.rate

import com.google.gson.annotations.SerializedName

data class SetRateResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
)
