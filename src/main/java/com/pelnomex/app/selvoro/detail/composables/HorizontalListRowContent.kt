package com.pelnomex.app.selvoro.detail.composables

import androidx.compose.foundation.lazy.LazyListScope
import listing.ItemList

/** Row content of the horizontal list: one [HorizontalItem] per entry, clicks report the entry's id. */
private class HorizontalListRowContent(
    private val section: ItemList,
    private val onClick: ((String) -> Unit),
    private val flags: Int,
) : kotlin.jvm.functions.Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(scope: LazyListScope) {
        // The list is read once per call, and an empty list emits no items.
        val xs = section.items
        scope.items(xs.size) { index ->
            val item = xs[index]
            // The reported id comes from the item passed to this callback, not from the index
            // lookup.
            HorizontalItem(
                item = item,
                onClick = { onClick(it.id) }
            )
        }
    }
}
