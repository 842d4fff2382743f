/*
 * Fills a lazy row from a horizontal list section by drawing each item-data entry as a clickable
 * HorizontalItem and passing what that item reports on click on to the caller.
 */
package com.pelnomex.app.selvoro.detail.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.detail.composables.HorizontalItem
import app.detail.composables.HorizontalListData
import app.detail.composables.HorizontalListItemData

/** Row content of the horizontal list: one [HorizontalItem] per entry, clicks report the entry's id. */
internal class HorizontalListRowContent(
    private val section: HorizontalListData,
    private val onClick: ((String) -> Unit),
    private val flags: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Entries of any other type are dropped before counting, so the indices below refer to
        // this filtered list; for example, 5 entries with 2 of another type give 3 slots.
        val xs = section.items.filterIsInstance<HorizontalListItemData>()
        scope.items(xs.size) { index ->
            val item = xs[index]
            HorizontalItem(
                item = item,
                onItemClick = { onClick(it) },
                modifier = Modifier
            )
        }
    }
}
