package app.pelnomex.support

/** The index of the last element of [items] (-1 when empty). */
fun lastItemIndex(items: List<*>): Int = items.size - 1
