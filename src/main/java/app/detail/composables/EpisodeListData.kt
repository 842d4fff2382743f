/*
 * Pairs seasons with a reassignable index of the selected season.
 */
package app.detail.composables

data class EpisodeListData(
    val seasons: List<SeasonItemData>,
    var seasonSelectedIndex:Int
)
