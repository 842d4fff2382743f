/*
 * A program entry read from JSON by Gson: the same fields as BaseDetails plus imdbRate and
 * ageRate.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName as a_2

data class Item(
    @field:a_2("description") val description: String,
    @field:a_2("englishTitle") val englishTitle: String,
    @field:a_2("image") val image: String,
    @field:a_2("programId") val programId: String,
    @field:a_2("smallImage") val smallImage: String,
    @field:a_2("title") val title: String,
    @field:a_2("imdbRate") val imdbRate: Double,
    @field:a_2("ageRate") val ageRate: String,
)
