package com.pelnomex.app.api_pelnomex.home.model

import com.google.gson.annotations.SerializedName as a_2

/** A banner / genre tile. */
data class HomeGenreDto(
    @field:a_2("deepLink")
    val deepLink: String?,
    @field:a_2("fillValue")
    val fillValue: String?,
    @field:a_2("farsiTitle")
    val farsiTitle: String?,
    @field:a_2("englishTitle")
    val englishTitle: String?,
    @field:a_2("image")
    val image: String?,
)
