package com.pelnomex.app.selvoro.detail.composables

import listing.ListItem

/** Click handler of a single horizontal item; hands the item to [onClick]. */
private class HorizontalItemOnClick(
    private val onClick: ((ListItem) -> Unit),
    private val item: ListItem,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Each call hands the callback the same item that was captured at construction.
     */
    override fun invoke() {
        onClick.invoke(item)
    }
}
