/*
 * Wraps one category item's render call as a Composer-and-Int function, so the same item can be
 * drawn again later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category.category.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import model.CategoryUiItem

internal class CategoryItemComposable(
    private val item: CategoryUiItem,
    private val onClick: (CategoryUiItem) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored: stored flags 6 become 7 before updateChangedFlags adjusts
     * them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the item with the force bit set, as a recompose scope does
        CategoryItem(item, onClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
