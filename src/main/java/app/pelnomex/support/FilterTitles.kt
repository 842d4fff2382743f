package app.pelnomex.support

import app.ui.compose.SearchFilterItem

/** What a filter row shows as chosen. */
object FilterTitles {

    /** The chosen items of a sheet's list, in list order. */
    fun join(items: List<SearchFilterItem>): List<SearchFilterItem> = items.filter { it.selected }
}
