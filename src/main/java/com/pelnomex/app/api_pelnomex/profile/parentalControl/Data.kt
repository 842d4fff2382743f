/*
 * One parental control option, pairing its numeric code with a title.
 */
package com.pelnomex.app.api_pelnomex.profile.parentalControl

import com.google.gson.annotations.SerializedName as a_2

data class Data(
    @field:a_2("code")
    val code: Int,
    @field:a_2("title")
    val title: String
)
