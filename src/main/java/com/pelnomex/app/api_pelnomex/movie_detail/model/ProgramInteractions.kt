/*
 * A program's likes, dislikes, rating and comments, read from JSON by Gson, with each comment as a
 * Comment object.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName as a_2
import com.pelnomex.app.api_pelnomex.movie_detail.comment.Comment

/**
 * Every field defaults to null, so a key absent from the JSON stays null.
 */
data class ProgramInteractions(
    @field:a_2("dislikesCount") val dislikesCount: Int? = null,
    @field:a_2("likedPercent") val likedPercent: Int? = null,
    @field:a_2("likesCount") val likesCount: Int? = null,
    @field:a_2("rate") val rate: Double? = null,
    @field:a_2("rateCount") val rateCount: Int? = null,
    @field:a_2("comments") val comments: List<Comment>? = null,
    @field:a_2("commentsCount") val commentsCount: Int? = null
)
