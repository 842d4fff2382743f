/*
 * Draws one radio selection item from its option, click callback and modifier, passing two colors
 * through to the shared item composable.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.RadioSelectionTypeItem
import app.ui.compose.SearchFilterItem as FilterItem

// Re-runs RadioSelectionTypeItem with the same arguments when its scope recomposes.
internal class RadioSelectionTypeItemContent(
    private val option: FilterItem,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val color: Color,
    private val disabledColor: Color
) {

    @Composable
    operator fun invoke() {
        // Here color becomes the item background and disabledColor becomes its text color.
        RadioSelectionTypeItem(
            item = option,
            onClick = onClick,
            modifier = modifier,
            background = color,
            textColor = disabledColor
        )
    }
}
