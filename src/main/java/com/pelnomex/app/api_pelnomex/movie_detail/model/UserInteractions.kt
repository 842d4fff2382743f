/*
 * Gson model for a user's interactions with a title; each field defaults to null, which stands for
 * no value in the JSON.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName

data class UserInteractions(
    @SerializedName("isFavorite") val isFavorite: Boolean? = null,
    @SerializedName("liked") val isLiked: Boolean? = null,
    @SerializedName("disliked") val isDisliked: Boolean? = null,
    @SerializedName("rate") val rate: Int? = null,
)
