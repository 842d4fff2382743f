package app.ui.compose

/**
 * Equality includes isSelected, so the same id in its selected and unselected states compares
 * unequal.
 */
data class SearchFilterItem(
    val id: String,
    val title: String,
    val isSelected: Boolean
)
