package app.ui.compose

/**
 * Equality includes isSelected, so the same id in its selected and unselected states compares
 * unequal.
 */
data class SearchFilterItem(
    val id: String,
    val title: String,
    val isSelected: Boolean
) {
    /** The name the filter screen reads [isSelected] by. */
    val selected: Boolean get() = isSelected

    /** This item, selected or not as [selected] says. */
    fun withSelected(selected: Boolean): SearchFilterItem = copy(isSelected = selected)
}
