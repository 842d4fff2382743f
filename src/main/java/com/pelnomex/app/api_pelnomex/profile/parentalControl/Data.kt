package com.pelnomex.app.api_pelnomex.profile.parentalControl

import I6.a_2

/**
 * One parental-control option; its Int code matches the type of the profile's parentalControlCode.
 */
data class Data(
    @field:a_2("code")
    val code: Int,
    @field:a_2("title")
    val title: String
)
