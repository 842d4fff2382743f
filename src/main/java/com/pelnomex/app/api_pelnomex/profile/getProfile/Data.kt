/*
 * Holds the profile fields Gson fills from JSON keys of the same names; the parental control code
 * and title may be null.
 */
package com.pelnomex.app.api_pelnomex.profile.getProfile

import com.google.gson.annotations.SerializedName as a_2

data class Data(
    @field:a_2("email")
    val email: String,
    @field:a_2("image")
    val image: String,
    @field:a_2("mobile")
    val mobile: String,
    @field:a_2("name")
    val name: String,
    @field:a_2("parentalControlCode")
    val parentalControlCode: Int?,
    @field:a_2("parentalControlTitle")
    val parentalControlTitle: String?
)
