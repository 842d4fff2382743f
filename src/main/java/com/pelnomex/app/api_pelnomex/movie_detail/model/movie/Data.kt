/*
 * Gson wrapper that reads the JSON "movie" object into a MovieModel.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.movie

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("movie")
    val movieModel: MovieModel
)
