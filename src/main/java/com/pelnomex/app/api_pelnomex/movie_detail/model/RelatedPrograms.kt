/*
 * Gson model for one block of related programs, holding its title, "more" label, deep link, sort
 * order and a list of Item entries.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName

data class RelatedPrograms(
    @SerializedName("deepLink") val deepLink: String,
    @SerializedName("items") val items: List<Item>,
    @SerializedName("moreTitle") val moreTitle: String,
    @SerializedName("order") val order: Int,
    @SerializedName("title") val title: String
)
