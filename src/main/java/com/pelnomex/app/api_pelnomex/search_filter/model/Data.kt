/*
 * Groups the TV search filter options by kind (category, country, genre, pg and sorting), each a
 * list of id-and-name items.
 */
package com.pelnomex.app.api_pelnomex.search_filter.model

import com.google.gson.annotations.SerializedName as a_2

data class Data(
    @field:a_2("category")
    val category: List<TvSearchFilterItem>,
    @field:a_2("country")
    val country: List<TvSearchFilterItem>,
    @field:a_2("genre")
    val genre: List<TvSearchFilterItem>,
    @field:a_2("pg")
    val pg: List<TvSearchFilterItem>,
    @field:a_2("sorting")
    val sorting: List<TvSearchFilterItem>
)
