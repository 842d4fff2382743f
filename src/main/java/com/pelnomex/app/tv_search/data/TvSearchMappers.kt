package com.pelnomex.app.tv_search.data

import com.pelnomex.app.api_pelnomex.search_filter.model.TvSearchFilterModel
import com.pelnomex.app.domains.search.FilterButtonsType
import filter2.FilterItemData

/** Each filter button's options: TYPE holds the fixed movie and series options, the others the server's. */
internal fun TvSearchFilterModel.toDto(): Map<FilterButtonsType, List<FilterItemData>> = mapOf(
    FilterButtonsType.CATEGORY to data.category.map { FilterItemData(it.id, it.name) },
    FilterButtonsType.COUNTRY to data.country.map { FilterItemData(it.id, it.name) },
    FilterButtonsType.GENRE to data.genre.map { FilterItemData(it.id, it.name) },
    FilterButtonsType.TYPE to listOf(FilterItemData("1", "فیلم"), FilterItemData("2", "سریال")),
    FilterButtonsType.SORT to data.sorting.map { FilterItemData(it.id, it.name) },
)
