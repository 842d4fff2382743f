/*
 * One selectable filter option: an id held as text, and its name.
 */
package com.pelnomex.app.api_pelnomex.search_filter.model

import com.google.gson.annotations.SerializedName as a_2

data class TvSearchFilterItem(
    @field:a_2("id")
    val id: String,
    @field:a_2("name")
    val name: String
)
