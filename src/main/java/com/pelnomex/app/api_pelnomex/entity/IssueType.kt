/*
 * Pairs a numeric issue code with a title, both read by Gson.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class IssueType(
    @SerializedName("code") val code: Int,
    @SerializedName("title") val title: String
)
