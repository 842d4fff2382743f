/*
 * Holds one program item parsed from JSON by Gson; the JSON key imdbScore fills the imdb field.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class ProgramDto
    (
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("imdbScore")
    val imdb: Float,
    @SerializedName("image")
    val image: String,
    @SerializedName("type")
    val type: String,
)
