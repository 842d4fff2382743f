/*
 * Top-level TV search filter response: numeric code, message, and the grouped filter Data.
 */
package com.pelnomex.app.api_pelnomex.search_filter.model

import com.google.gson.annotations.SerializedName as a_2

data class TvSearchFilterModel(
    @field:a_2("code")
    val code: Int,
    @field:a_2("data")
    val data: Data,
    @field:a_2("message")
    val message: String
)
