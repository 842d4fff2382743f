/*
 * Loads the filter options from the search repository and stores them in state. Each filter key is
 * mapped one to one to its TV counterpart, and each item is copied by id and title. Requests
 * repeat until one returns data or three return errors.
 */
package com.pelnomex.app.tv_search.ui

import com.pelnomex.app.domains.search.FilterButtonsType
import com.pelnomex.app.tv_search.ui.composable.TvFilterButtonsType
import filter2.FilterItemData

suspend fun TvSearchViewModel.loadSearchFilter () {
    // Only failed requests count towards the three attempts.
    var failedAttempts = 0
    var loaded = false
    // Example: error, error, data makes three calls and sets the filters; three errors in a row
    // stop the loop with the filters unchanged.
    while (failedAttempts < 3 && !loaded) {
        val dto = searchRepository.invoke()
        if (dto.data != null) {
            state.value = state.value.copy(filters = (dto.data as Map<FilterButtonsType, List<FilterItemData>>).mapKeys { data ->
                when (data.key) {
                    FilterButtonsType.TYPE -> TvFilterButtonsType.TYPE
                    FilterButtonsType.GENRE -> TvFilterButtonsType.GENRE
                    FilterButtonsType.CATEGORY -> TvFilterButtonsType.CATEGORY
                    FilterButtonsType.COUNTRY -> TvFilterButtonsType.COUNTRY
                    FilterButtonsType.SORT -> TvFilterButtonsType.SORT
                }
            }.mapValues { it.value.map { filterItemData -> FilterItemData(filterItemData.id, filterItemData.title) } })
            loaded = true
        }
        // A response with both data and an error sets loaded and also counts as a failure, and the
        // loop still stops.
        if (dto.error != null) {
            failedAttempts++
        }
    }
}
