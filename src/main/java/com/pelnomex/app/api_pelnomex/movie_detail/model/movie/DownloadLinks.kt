/*
 * Gson model of download links per quality; every field is nullable, so a quality the JSON leaves
 * out stays null.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.movie

import com.google.gson.annotations.SerializedName

data class DownloadLinks(
    @SerializedName("_bluray") val bluray: String?,
    @SerializedName("_1080hq") val x1080hq: String?,
    @SerializedName("_1080p") val x1080: String?,
    @SerializedName("_360") val x360: String?,
    @SerializedName("_480") val x480: String?,
    @SerializedName("_720") val x720: String?
)
