/*
 * Adds filter chips to a lazy list: first a selected clear-all chip whose whole surface calls
 * onClearAll, then one unselected chip per item, each tagged for UI tests and reporting its clear
 * action through onChipClick. The same modifier is shared by every chip.
 */
package app.category.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.pelnomex.app.domains.search.FilterModelType

fun LazyListScope.chipsListItems(
    items: List<ChipsListData>,
    modifier: Modifier,
    onClearAll: () -> Unit,
    onChipClick: (ChipsListData) -> Unit,
) {
    // The clear-all chip uses a placeholder of type NONE with an empty id and a no-op clear
    // callback, so only its clickable modifier reacts.
    item {
        chipItem(
            item = ChipsListData(
                type = FilterModelType.NONE,
                id = "",
                title = "حذف همه",
            ),
            selected = true,
            onClearClick = {},
            modifier = modifier.clickable { onClearAll() },
        )
    }
    items(items) { item ->
        // Test tag key: the lowercased type name, followed by "_<id>" when the id is not empty.
        val base = item.type.name.lowercase()
        // For example, a type named BRAND with id 12 gives the tag category_detail_chip_brand_12.
        val key = if (item.id.isEmpty()) base else "${base}_${item.id}"
        chipItem(
            modifier = modifier.testTag("category_detail_chip_$key"),
            item = item,
            selected = false,
            onClearClick = { onChipClick(item) },
        )
    }
}
