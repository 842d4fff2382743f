/*
 * Pairs a string-resource title with the search filter items listed under it.
 */
package app.ui.compose

import androidx.annotation.StringRes

data class FilterItemData(
    @StringRes val title: Int,
    val items: List<SearchFilterItem>
)
