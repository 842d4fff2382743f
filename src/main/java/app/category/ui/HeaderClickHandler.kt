package app.category.ui

import com.pelnomex.app.ui_category.category.composable.HeaderItem.Item

/** The click of header tab [index]: reports that tab's item. */
class HeaderClickHandler(
    private val data: List<HeaderItemHolder>,
    private val index: Int,
    private val onItemClick: (Item) -> Unit,
) : () -> Unit {
    override fun invoke() = onItemClick(data[index].item)
}
