/*
 * Bundles an Int title with a list of SearchFilterItem entries.
 */
package app.ui.compose

data class RadioSelectionTypeData(
    val items: List<SearchFilterItem>,
    val title: Int,
)
