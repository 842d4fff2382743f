package com.pelnomex.app.ui_search.search.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.pelnomex.app.ui_search_filter.FilterModelType
import o2.ChipData

class ChipsListContent(
    private val items: List<ChipData>,
    private val modifier: Modifier,
    private val onClearAll: () -> Unit,
    private val onItemClick: (ChipData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A clear-all chip always comes first, even when items is empty. Its click goes through
        // the clickable modifier, and its own onItemClick does nothing.
        scope.item {
            ChipItem(
                modifier = modifier.clickable(onClick = onClearAll),
                chipData = ChipData(FilterModelType.NONE, "", "حذف همه"),
                isSelected = true,
                onItemClick = {}
            )
        }
        // Each chip's callback captures that chip's ChipData.
        scope.items(count = items.size) { index ->
            val chip = items[index]
            ChipItem(
                modifier = modifier,
                chipData = chip,
                isSelected = false,
                onItemClick = { onItemClick(chip) }
            )
        }
    }
}
