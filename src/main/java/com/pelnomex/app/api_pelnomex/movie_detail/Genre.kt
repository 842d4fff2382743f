/*
 * Gson genre model; its non-null Kotlin fields can still hold null if the JSON omits a key.
 */
package com.pelnomex.app.api_pelnomex.movie_detail

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("id") val id: String,
    @SerializedName("descriptor") val descriptor: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int
)
