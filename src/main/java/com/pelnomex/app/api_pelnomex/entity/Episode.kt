/*
 * Gson model for one episode of a season. The aliased SerializedName maps JSON keys such as
 * downloadLink_1080hq onto camelCase properties.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each download link is nullable, so a quality missing from the JSON stays null. Tags defaults to
 * null only for Kotlin constructor calls.
 */
data class Episode(
    @JsonName("id") val id: String,
    @JsonName("title") val title: String,
    @JsonName("episodeNumber") val episodeNumber: Int,
    @JsonName("seasonNumber") val seasonNumber: Int,
    @JsonName("description") val description: String,
    @JsonName("image") val image: String,
    @JsonName("tags") val tags: Tags? = null,
    @JsonName("downloadLink_480") val downloadLink480: String?,
    @JsonName("downloadLink_720") val downloadLink720: String?,
    @JsonName("downloadLink_1080hq") val downloadLink1080hq: String?,
    @JsonName("downloadLink_1080p") val downloadLink1080p: String?,
    @JsonName("downloadLink_bluray") val downloadLinkBluRay: String?,
)
