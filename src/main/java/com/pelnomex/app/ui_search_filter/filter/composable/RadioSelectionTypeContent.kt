/*
 * Renders the shared radio selection group from options and two modifiers, and reduces each
 * clicked item to its id before calling onSelect.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.RadioSelectionType
import app.ui.compose.RadioSelectionTypeData as FilterOptions

// Re-runs RadioSelectionType with the same arguments when its scope recomposes.
internal class RadioSelectionTypeContent(
    private val modifier: Modifier,
    private val itemModifier: Modifier,
    private val options: FilterOptions,
    private val onSelect: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Only it.id is passed on, so onSelect never sees the rest of the clicked item.
        RadioSelectionType(
            modifier = modifier,
            itemModifier = itemModifier,
            data = options,
            onItemClick = { onSelect(it.id) }
        )
    }
}
