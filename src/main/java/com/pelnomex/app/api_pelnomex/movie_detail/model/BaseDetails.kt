/*
 * A program's basic listing data, mapped by Gson from JSON; each a_2 value names the JSON key for
 * its field.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName as a_2

data class BaseDetails(
    @field:a_2("description") val description: String,
    @field:a_2("englishTitle") val englishTitle: String,
    @field:a_2("image") val image: String,
    @field:a_2("programId") val programId: String,
    @field:a_2("smallImage") val smallImage: String,
    @field:a_2("title") val title: String
)
