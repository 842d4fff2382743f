/*
 * Holds an episode's download link per quality, read by Gson from underscore-prefixed JSON keys;
 * each is nullable since any quality may be absent.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series.downloadLinks

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("_bluray")
    val bluray: String?,
    @SerializedName("_1080hq")
    val x1080hq: String?,
    @SerializedName("_1080p")
    val x1080p: String?,
    @SerializedName("_480")
    val x480: String?,
    @SerializedName("_720")
    val x720: String?
)
