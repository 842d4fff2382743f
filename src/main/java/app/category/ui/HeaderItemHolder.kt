package app.category.ui

import com.pelnomex.app.ui_category.category.composable.HeaderItem

data class HeaderItemHolder(
	val item : HeaderItem.Item
) {
	/**
	 * Prints as HeaderItem(item=...) rather than the default HeaderItemHolder(...) text.
	 */
	override fun toString(): String = "HeaderItem(item=$item)"
}
