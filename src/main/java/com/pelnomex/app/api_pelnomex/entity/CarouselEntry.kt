/*
 * Describes one carousel item, mapping JSON keys onto Kotlin names such as smallImage to
 * thumbnailUrl and imdb to imdbRate.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class CarouselEntry(
    @field:JsonKey("id")
    val id: String,
    @field:JsonKey("title")
    val title: String,
    @field:JsonKey("description")
    val description: String,
    @field:JsonKey("smallImage")
    val thumbnailUrl: String,
    @field:JsonKey("deepLink")
    val deepLink: String,
    @field:JsonKey("director")
    val director: String?,
    @field:JsonKey("imdb")
    val imdbRate: String?,
    @field:JsonKey("tags")
    val tags: Tags? = null
) {
    /**
     * Reads genre from tags, or yields null when tags is missing.
     */
    val genres
        get() = tags?.genre
}
