/*
 * Requests focus on the given requester after a 200 ms delay, and does nothing when the filter
 * list is empty.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import app.ui.compose.SearchFilterItem as FilterItem

suspend fun requestFocusWhenFiltersLoaded(filters: List<FilterItem>, focusRequester: FocusRequester){
    if (filters.isEmpty()) return
    delay(200)
    focusRequester.requestFocus()
}
