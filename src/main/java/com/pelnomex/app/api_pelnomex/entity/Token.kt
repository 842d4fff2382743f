/*
 * Gson maps a JSON object with keys token and userProfile into this pair.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as a_2

data class Token(
    @field:a_2("token")
    val token: String,
    @field:a_2("userProfile")
    val userProfile: UserProfile
)
