/*
 * Category data that Gson reads from JSON; order is an integer and every other field is a string.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName as a_2

data class Category(
    @field:a_2("id") val id: String,
    @field:a_2("imageUrl") val imageUrl: String,
    @field:a_2("name") val name: String,
    @field:a_2("order") val order: Int
)
