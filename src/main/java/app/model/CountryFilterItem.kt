/*
 * Country filter entry whose selection changes by copying, so the original stays unchanged.
 */
package app.model

data class CountryFilterItem(
    val id: String,
    val title: String,
    val isSelected: Boolean
) {
    fun withSelected(isSelected: Boolean): CountryFilterItem = copy(isSelected = isSelected)
}
