/*
 * Holds the Int title and the ValueRange that the ImdbRate composable receives.
 */
package app.ui.compose

import ranges.ValueRange

data class ImdbRateData(
    val title: Int,
    val imdbRate: ValueRange,
)
