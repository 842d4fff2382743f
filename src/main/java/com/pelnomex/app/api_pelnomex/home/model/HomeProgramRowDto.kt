package com.pelnomex.app.api_pelnomex.home.model

import com.google.gson.annotations.SerializedName as a_2

/** A row of programs. */
data class HomeProgramRowDto(
    @field:a_2("deepLink")
    val deepLink: String?,
    @field:a_2("fillValue")
    val fillValue: String?,
    @field:a_2("title")
    val title: String?,
    @field:a_2("moreTitle")
    val moreTitle: String?,
    @field:a_2("programs")
    val programs: List<HomeProgramDto>?,
)
