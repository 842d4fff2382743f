/*
 * Profile mapped by Gson; only name is declared nullable, and parentalControlCode is an integer.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as a_2

data class UserProfile(
    @field:a_2("name")
    val name: String?,
    @field:a_2("mobile")
    val mobile: String,
    @field:a_2("parentalControlCode")
    val parentalControlCode: Int,
)
