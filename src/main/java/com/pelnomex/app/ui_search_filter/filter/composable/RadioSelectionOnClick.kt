/*
 * Click handler that reports the id of the option at index to onSelect.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import app.ui.compose.RadioSelectionTypeData as FilterOptions

internal class RadioSelectionOnClick(
    private val onSelect: (String) -> Unit,
    private val options: FilterOptions,
    private val index:Int
) : () -> Unit {

    override fun invoke() {
        // The item is looked up on each click, so an index outside items throws then.
        onSelect(options.items[index].id)
    }
}
