/*
 * Wraps the episode download-link reply: a status code, a message and the per-quality links in
 * Data.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series.downloadLinks

import com.google.gson.annotations.SerializedName

data class DownloadEpisodeLink(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
)
