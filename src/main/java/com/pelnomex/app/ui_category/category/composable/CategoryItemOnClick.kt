/*
 * Binds one item to a click handler, yielding a no-argument callback that passes that item.
 */
package com.pelnomex.app.ui_category.category.composable

import model.CategoryUiItem

internal class CategoryItemOnClick(
    private val onItemClick: (CategoryUiItem) -> Unit,
    private val item: CategoryUiItem
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(item)
    }
}
