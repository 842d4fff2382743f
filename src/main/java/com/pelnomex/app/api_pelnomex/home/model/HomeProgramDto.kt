package com.pelnomex.app.api_pelnomex.home.model

import com.google.gson.annotations.SerializedName as a_2

/** A program tile inside a [HomeProgramRowDto]. */
data class HomeProgramDto(
    @field:a_2("programId")
    val programId: String?,
    @field:a_2("title")
    val title: String?,
    @field:a_2("englishTitle")
    val englishTitle: String?,
    @field:a_2("description")
    val description: String?,
    @field:a_2("image")
    val image: String?,
    @field:a_2("smallImage")
    val smallImage: String?,
    @field:a_2("type")
    val type: String?,
    @field:a_2("isDubbed")
    val isDubbed: Boolean?,
    @field:a_2("hasSubtitle")
    val hasSubtitle: Boolean?,
    @field:a_2("imdbScore")
    val imdbScore: String?,
)
