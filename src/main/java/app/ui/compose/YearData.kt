/*
 * Holds a title resource id, an isJalali flag, a list of years, and a from/to year pair.
 */
package app.ui.compose

data class YearData(
    val title: Int,
    val isJalali: Boolean,
    val yearsList: List<Int>,
    val fromYear: Int,
    val toYear: Int,
)
