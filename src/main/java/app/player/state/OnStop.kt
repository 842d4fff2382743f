/*
 * Carries a stopped playback as a PlayerEvent: the watch time and total duration reached for a
 * title, along with the title's metadata, links and entry source. contentId simply returns id.
 */
package app.player.state

import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks

/**
 * Season and episode are nullable, and type is already held as a string.
 */
data class OnStop(
    val id: String,
    val watchTime: Long,
    val totalDuration: Long,
    val isTv: Boolean,
    val season: Int?,
    val episode: Int?,
    val imageUrl: String?,
    val title: String,
    val videoUri: String,
    val subtitleUri: String?,
    val genres: String,
    val type: String,
    val downloadLinks: List<ParcelableDownloadLinks>?,
    val seriesId: String?,
    val seriesPlayerData: SeriesPlayerData?,
    val playSource: String,
    val entrySourcePage: String,
    val entrySourceSection: String
) : PlayerEvent() {
    /** The movie or episode id the progress belongs to. */
    val contentId: String get() = id
}
