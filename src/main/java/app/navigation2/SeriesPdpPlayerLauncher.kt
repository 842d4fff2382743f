/*
 * Launches a series episode from the detail page by building SERIES PlayerData and passing it to
 * PlayerLauncher. The function type fixes seventeen positional parameters, several of them the
 * same type, so callers must keep the exact order or values land in the wrong fields. Download
 * links go through the injected converter, and genres are cast and joined the same way as in the
 * movie launchers. The caller's seriesId and seriesData pass straight into the player.
 */
package app.navigation2

import downloads.DownloadList
import seasons.SeasonEntry
import android.content.Context
import app.pelnomex.support.PlayerLauncher
import app.support.parseLink
import app.detail.composables.EpisodeItemData
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.api_pelnomex.entity.Tags
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerData

class SeriesPdpPlayerLauncher(
    private val toParcelableDownloadLinks: (DownloadList?) -> List<ParcelableDownloadLinks>?,
    private val activity: Context
) : (String, String, String?, String, Tags.RunningTime?, List<*>?, DownloadList?, List<EpisodeItemData>?, Int, List<SeasonEntry>?, String?, String, SeriesPlayerData?, Boolean, String?, String, Int) -> Unit {
    override fun invoke(
        id: String,
        videoUrl: String,
        imageUrl: String?,
        videoTitle: String,
        contentRating: Tags.RunningTime?,
        genres: List<*>?,
        downloadList: DownloadList?,
        episodes: List<EpisodeItemData>?,
        seasonNumber: Int,
        selectedEpisodes: List<SeasonEntry>?,
        episodeTitle: String?,
        seriesId: String,
        seriesData: SeriesPlayerData?,
        isPremium: Boolean,
        sourceScreen: String?,
        entrySourceSection: String,
        sourceRowIndex: Int
    ) {
        val itemId = id
        val streamUrl = videoUrl
        val posterUrl = imageUrl
        val contentTitle = videoTitle
        val contentType = PlayerData.Type.SERIES
        // The converter runs on every call, and a null downloadList is passed to it as is.
        val resolvedDownloads: List<ParcelableDownloadLinks>? = toParcelableDownloadLinks.invoke(downloadList)
        val currentEpisodeIds = episodes?.map { it.id }.orEmpty()
        val episodeLinks = episodes?.map { it.videoLink.parseLink() }.orEmpty()
        val episodeNumbers = episodes?.map { null }.orEmpty()
        val currentSeasonEpisodes = selectedEpisodes?.map { it.seasonTitle }.orEmpty()
        val episodeNums = selectedEpisodes?.map { it.episode.episodeNumber }.orEmpty()

        // Each element must be a Genre, or the cast throws. A null list gives "", and [Comedy,
        // Drama] gives "Comedy,Drama".
        val category: String = if (genres != null) {
            genres.joinToString(",", transform = { (it as Genre).name })
        } else {
            null
        }.orEmpty()

        // seriesId is taken from the caller rather than derived from the item id, and a null
        // sourceScreen falls back to "unknown".
        val playerData = PlayerData(
            id = itemId,
            title = contentTitle,
            videoUri = streamUrl.parseLink(),
            subtitleUri = null,
            imageUrl = posterUrl,
            genres = category,
            type = contentType,
            downloadLinks = resolvedDownloads,
            seriesId = seriesId,
            seriesPlayerData = seriesData,
            isDubbed = isPremium,
            playSource = "pdp",
            entrySourcePage = sourceScreen ?: "unknown",
            entrySourceSection = entrySourceSection,
            entryContentPosition = sourceRowIndex
        )
        PlayerActivity.Companion
        PlayerLauncher.launch(activity, playerData)
    }
}
