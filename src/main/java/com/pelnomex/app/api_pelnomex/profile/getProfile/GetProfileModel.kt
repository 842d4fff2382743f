/*
 * Wraps one profile Data with the response's numeric code and message text, as read by Gson.
 */
package com.pelnomex.app.api_pelnomex.profile.getProfile

import com.google.gson.annotations.SerializedName as a_2

data class GetProfileModel(
    @field:a_2("code")
    val code: Int,
    @field:a_2("data")
    val data: Data,
    @field:a_2("message")
    val message: String
)
