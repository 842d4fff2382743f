/*
 * Immutable filter entry: id, title and a selection flag defaulting to false.
 */
package filter2

internal data class FilterItemData(
    val id: String,
    val title: String,
    val isSelected: Boolean = false
)
