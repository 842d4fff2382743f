/*
 * Gson-mapped playback link; subtitleLink is optional and has no serialized-name annotation.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as a_2

data class VideoLink(
    @field:a_2("link")
    val link: String,
    val subtitleLink: String? = null,
)
