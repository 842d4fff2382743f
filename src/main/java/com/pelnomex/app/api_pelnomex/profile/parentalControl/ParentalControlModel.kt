/*
 * Response envelope carrying a list of parental control options with a code and message.
 */
package com.pelnomex.app.api_pelnomex.profile.parentalControl

import com.google.gson.annotations.SerializedName as a_2

data class ParentalControlModel(
    @field:a_2("code")
    val code: Int,
    @field:a_2("data")
    val data: List<Data>,
    @field:a_2("message")
    val message: String
)
