/*
 * Response envelope for movie detail JSON, holding a code and a message around the Data payload.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.movie

import com.google.gson.annotations.SerializedName as a_2

data class MovieDetail(
    @field:a_2("code")    val code: Int,
    @field:a_2("data")    val data: Data,
    @field:a_2("message") val message: String
)
