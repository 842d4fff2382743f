/*
 * One playable episode within a season, with its number, link and video ID.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series

import com.google.gson.annotations.SerializedName as ApiField

data class Episode(
    @ApiField("episodeNumber") val episodeNumber: Int,
    @ApiField("link")val link: String,
    @ApiField("videoId")val videoId: String
)
