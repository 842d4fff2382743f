/*
 * A BaseCategoryItem variant that carries a single HeaderItem.Item value.
 */
package app.category

import com.pelnomex.app.ui_category.category.composable.HeaderItem

data class OnHeaderItemClick(val item: HeaderItem.Item) : BaseCategoryItem()
