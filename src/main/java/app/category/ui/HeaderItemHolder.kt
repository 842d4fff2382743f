package app.category.ui

import com.pelnomex.app.R
import com.pelnomex.app.ui_category.category.composable.HeaderItem

data class HeaderItemHolder(
	val item : HeaderItem.Item
) {
	/**
	 * Prints as HeaderItem(item=...) rather than the default HeaderItemHolder(...) text.
	 */
	override fun toString(): String = "HeaderItem(item=$item)"

	/** The tab's label. */
	val text: Int? = item.resourceId

	/** The tab's icon; the selected tab shows [iconFilled]. */
	val icon: Int get() = when (item) {
		HeaderItem.Item.CATEGORY -> R.drawable.ic_nav_categories
		HeaderItem.Item.GENRE -> R.drawable.ic_nav_genres
	}

	val iconFilled: Int get() = icon

	val contentDescription: String? get() = null
}
