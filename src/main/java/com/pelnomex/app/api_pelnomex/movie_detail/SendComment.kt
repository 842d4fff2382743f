/*
 * Request body for addComment, which Gson serializes as a single comment field.
 */
package com.pelnomex.app.api_pelnomex.movie_detail

import com.google.gson.annotations.SerializedName

data class SendComment(
    @SerializedName("comment")
    val comment: String
)
