/*
 * Holds one comment, its date string and its author, as Gson maps them from JSON.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.comment

import com.google.gson.annotations.SerializedName as a_2

data class Comment(
    @field:a_2("comment") val comment: String,
    @field:a_2("commentDate") val commentDate: String,
    @field:a_2("user") val user: String
)
