package episodes

import app.detail.composables.EpisodeItemData

/** An episode with the title and position of its season. */
data class EpisodeWithSeason(
    val episode: EpisodeItemData,
    val seasonTitle: String,
    val seasonIndex: Int,
)
