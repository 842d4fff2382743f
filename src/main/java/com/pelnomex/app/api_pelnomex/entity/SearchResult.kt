/*
 * Holds one search hit parsed by Gson; the JSON key image fills posterUrl, and both imbdRate and
 * imdbScore are read.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val posterUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("productionYear")
    val productionYear: Int,
    @SerializedName("imbdRate")
    val imbdRate: Float,
    @SerializedName("imdbScore")
    val imdbScore: Float,
    @SerializedName("type")
    val type: String

) {
    /**
     * Formats imdbScore, not imbdRate, as text; for example, 7.5f gives "7.5".
     */
    val rate: String
        get() = imdbScore.toString()
}
