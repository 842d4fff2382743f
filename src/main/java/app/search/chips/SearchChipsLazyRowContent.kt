/*
 * Adds search chips to a lazy list: a selected clear-all chip, then one unselected chip per item.
 * Both use the aliased search chip types. The clear-all chip gets a fixed test tag and a click
 * handler that calls onClearAll. Each item chip forwards its clear action to onChipClick with that
 * item.
 */
package app.search.chips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.pelnomex.app.domains.search.FilterModelType
import app.search.chips.ChipItem as SearchChipItem
import app.search.chips.ChipsListData as SearchChipData

fun LazyListScope.searchChipsListItems(
    items: List<SearchChipData>,
    modifier: Modifier,
    onClearAll: () -> Unit,
    onChipClick: (SearchChipData) -> Unit,
) {
    // The placeholder chip has type NONE and an empty id, and its own clear callback does nothing,
    // so the clickable modifier is its only click handling.
    item {
        SearchChipItem(
            modifier = modifier.testTag("search_chips_clear_all").clickable { onClearAll() },
            data = SearchChipData(
                type = FilterModelType.NONE,
                id = "",
                title = "حذف همه",
            ),
            selected = true,
            onClearClick = {},
        )
    }
    items(items) { item ->
        // Test tag key: the lowercased type name, followed by "_<id>" when the id is not empty.
        val base = item.type.name.lowercase()
        // An empty id adds no suffix, so a type named BRAND gives search_chip_brand, and with id
        // 12 it gives search_chip_brand_12.
        val suffix = if (item.id.isEmpty()) "" else "_${item.id}"
        SearchChipItem(
            modifier = modifier.testTag("search_chip_$base$suffix"),
            data = item,
            selected = false,
            onClearClick = { onChipClick(item) },
        )
    }
}
