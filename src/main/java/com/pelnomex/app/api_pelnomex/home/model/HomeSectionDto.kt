/*
 * Gson model of one home section; the slider, genres and list fields stay null when the JSON lacks
 * them.
 */
package com.pelnomex.app.api_pelnomex.home.model

import com.google.gson.annotations.SerializedName

data class HomeSectionDto(
    @SerializedName("slider") val slider: HomeProgramRowDto? = null,
    @SerializedName("genres") val genres: List<HomeGenreDto>? = null,
    @SerializedName("list") val list: HomeProgramRowDto? = null,
)
