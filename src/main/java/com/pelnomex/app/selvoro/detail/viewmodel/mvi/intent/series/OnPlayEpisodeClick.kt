/*
 * Handles a tap on an episode's play button in a single coroutine. It reports the click and waits
 * for it to be handled, records the play, fetches the episode's download links, and then sends a
 * PlayEpisode action carrying the episode lists and series data that were passed in. A failed link
 * fetch does not stop playback. It only leaves the links null and may leave the start URL empty.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series

import androidx.lifecycle.viewModelScope
import app.action.OnPlayEpisodeClickAction
import app.common.playerDataSource
import app.common.sendActionAndWait
import app.compose.lambdas2.Header2
import app.detail.composables.EpisodeItemData
import episodes.EpisodeWithSeason
import app.download.DownloadList
import app.event.PlayEpisode
import app.mapper.toDownloadList
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import kotlinx.coroutines.launch

fun MovieDetailViewModel.onPlayEpisodeClick(
    episodeId: String,
    episode: Header2,
    seasonNumber: Int,
    episodeNumber: Int,
    videoUrl: String,
    allEpisodes: List<EpisodeItemData>,
    currentEpisodeIndex: Int,
    allEpisodesWithSeasons: List<EpisodeWithSeason>,
    seriesId: String,
    playerData: SeriesPlayerData,
) {
    viewModelScope.launch {
        val episodeHeader = episode.data
        // Captured once, so tracking and PlayEpisode both derive their entry source page from the
        // same value.
        val openFrom = reportOpenFrom

        // Unlike the download flow, this waits for the click action before tracking and fetching.
        sendActionAndWait(OnPlayEpisodeClickAction(episodeId, MovieDetailActions.PLAY))

        // Season and episode are sent plus one, so 0 and 2 are tracked as season 1, episode 3. A
        // media type that is neither Dubbed nor Subtitle sends false for both flags.
        eventTracker.trackPlayClick(
            state.value.id,
            episodeHeader.title,
            "series",
            playerDataSource(openFrom),
            entrySourceSection,
            entryPosition,
            seasonNumber + 1,
            episodeNumber + 1,
            episodeHeader.mediaType == MediaType.Dubbed,
            episodeHeader.mediaType == MediaType.Subtitle,
        )

        // Fetch download links for the episode
        var currentEpisodeDownloadLinks: DownloadList? = null
        // Only a successful response supplies links. On failure the list stays null and no error
        // is shown.
        val response = movieDetailRepository.getEpisodeDownloadLink(episodeId)
        if (response.isSuccessful) {
            response.data?.let { currentEpisodeDownloadLinks = it.toDownloadList() }
        }

        // Determine initial video URL
        val initialVideoUrl = videoUrl.takeIf { it.isNotEmpty() } ?: currentEpisodeDownloadLinks?.items?.firstOrNull()?.url ?: ""

        // The start URL is the non-empty videoUrl, else the first download link, else an empty
        // string. For example, an empty videoUrl with links [a, b] plays a. episodeNumber here
        // gets currentEpisodeIndex, not the episodeNumber parameter.
        sendAction(
            PlayEpisode(
                id = episodeId,
                videoUrl = initialVideoUrl,
                videoTitle = episodeHeader.title,
                genreOlds = episodeHeader.genres,
                downloadLinks = currentEpisodeDownloadLinks,
                allEpisodes = allEpisodes,
                episodeNumber = currentEpisodeIndex,
                allEpisodesWithSeasons = allEpisodesWithSeasons,
                imageUrl = episodeHeader.mainImage,
                seriesId = seriesId,
                seriesPlayerData = playerData,
                isDubbed = episodeHeader.mediaType == MediaType.Dubbed,
                entrySourcePage = playerDataSource(openFrom),
                entrySourceSection = entrySourceSection,
                entryContentPosition = entryPosition,
            )
        )
    }
}
