/*
 * Fills a lazy list with a selected clear-all chip, whose click calls onClearAll, followed by one
 * unselected chip per entry in items, in order. Instances have the LazyListScope content function
 * type, so they can be passed directly as list content.
 */
package com.pelnomex.app.ui_search.search.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.search.chips.ChipItem
import app.search.chips.ChipsListData as ChipData
import com.pelnomex.app.domains.search.FilterModelType

class ChipsListContent(
    private val items: List<ChipData>,
    private val modifier: Modifier,
    private val onClearAll: () -> Unit,
    private val onItemClick: (ChipData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Emitted before the items, so this chip still appears when items is empty.
        scope.item {
            ChipItem(
                modifier = modifier.clickable(onClick = onClearAll),
                data = ChipData(FilterModelType.NONE, "", "حذف همه"),
                selected = true,
                onClearClick = {}
            )
        }
        scope.items(count = items.size) { index ->
            val chip = items[index]
            ChipItem(
                modifier = modifier,
                data = chip,
                selected = false,
                onClearClick = { onItemClick(chip) }
            )
        }
    }
}
