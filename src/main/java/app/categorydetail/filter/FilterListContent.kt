/*
 * One callable class that does one of five jobs, chosen by the mode integer. Modes 0 and 1 turn a
 * clicked index into an item and pass it to the click callback. Modes 2 to 4 add one row per item
 * to a lazy list. Mode 4 also puts a fixed leading entry in front.
 */
package app.categorydetail.filter

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Merged item callbacks and lazy list contents, selected by [mode].
 */
internal class FilterListContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val mode: Int,
) : (Any?) -> Unit {

    /** Invokes [onItemClick] with the item at the clicked index. */
    constructor(onItemClick: (Any?) -> Unit, items: List<Any?>) : this(items, onItemClick, 0)

    /**
     * The argument is an Int index in modes 0 and 1 and a LazyListScope in the other modes; any
     * other type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            // Direct indexing, so an index outside the list throws instead of being ignored.
            0 -> onItemClick(items[value as Int])

            1 -> {
                // getOrNull treats an out-of-range index as null, so a bad index and a null item
                // are both skipped without calling back.
                val item = items.getOrNull(value as Int)
                if (item != null) {
                    onItemClick(item)
                }
            }

            // LazyColumn content
            2 -> {
                val scope = value as LazyListScope
                // Unlike the other list modes, each row also receives the whole list.
                scope.items(items.size, itemContent = { index ->
                    FilterSelectionItem(
                        item = items[index],
                        items = items,
                        onClick = onItemClick
                    )
                })
            }

            // LazyColumn content
            3 -> {
                val scope = value as LazyListScope
                scope.items(items.size, itemContent = { index ->
                    FilterSelectionItem(
                        item = items[index],
                        onClick = onItemClick
                    )
                })
            }

            // LazyRow content with a fixed leading item
            else -> {
                val scope = value as LazyListScope
                // The leading item comes before the data rows. With 3 items the list holds 4
                // entries.
                scope.item {
                    LeadingItem()
                }
                scope.items(items.size, itemContent = { index ->
                    FilterSelectionItem(
                        item = items[index],
                        onClick = onItemClick
                    )
                })
            }
        }
    }
}
