package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series

import androidx.lifecycle.viewModelScope
import app.action.OnPlayEpisodeClickAction
import app.common.playerDataSource
import app.common.sendActionAndWait
import app.compose.lambdas2.Header2
import app.compose.lambdas2.ListItem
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
    allEpisodes: List<ListItem>,
    currentEpisodeIndex: Int,
    allEpisodesWithSeasons: List<ListItem>,
    seriesId: String,
    playerData: SeriesPlayerData,
) {
    viewModelScope.launch {
        val episodeHeader = episode.data
        // Read once so the tracking call and PlayEpisode report the same source.
        val openFrom = reportOpenFrom

        // Awaited within this coroutine, so tracking, the link fetch and playback all come after
        // it.
        sendActionAndWait(OnPlayEpisodeClickAction(episodeId, MovieDetailActions.PLAY))

        // Season and episode numbers arrive zero-based and are tracked one-based: season 0,
        // episode 4 is reported as season 1, episode 5.
        eventTracker.trackPlayClick(
            movieId = state.value.id,
            movieName = episodeHeader.title,
            category = "series",
            playerDataSource = playerDataSource(openFrom),
            entrySourceId = entrySourceSection,
            entrySourcePosition = entryPosition,
            seasonNumber = seasonNumber + 1,
            episodeNumber = episodeNumber + 1,
            isDubbed = episodeHeader.mediaType == MediaType.Dubbed,
            isSubtitle = episodeHeader.mediaType == MediaType.Subtitle,
        )

        // Fetch download links for the episode
        var currentEpisodeDownloadLinks: DownloadList? = null
        val response = movieDetailRepository.getEpisodeDownloadLink(episodeId)
        // Only a successful response supplies links; otherwise they stay null and playback still
        // starts.
        if (response.isSuccess) {
            response.data?.let { currentEpisodeDownloadLinks = it.toDownloadList() }
        }

        // Determine initial video URL
        val initialVideoUrl = videoUrl.takeIf { it.isNotEmpty() } ?: currentEpisodeDownloadLinks?.items?.firstOrNull()?.url ?: ""

        // The URL is videoUrl if non-empty, else the first download link's URL, else "";
        // PlayEpisode is sent in every case.
        sendAction(
            PlayEpisode(
                id = episodeId,
                videoUrl = initialVideoUrl,
                episodeTitle = episodeHeader.title,
                genres = episodeHeader.genres,
                currentEpisodeDownloadLinks = currentEpisodeDownloadLinks,
                allEpisodes = allEpisodes,
                currentEpisodeIndex = currentEpisodeIndex,
                allEpisodesWithSeasons = allEpisodesWithSeasons,
                posterUrl = episodeHeader.mainImage,
                seriesId = seriesId,
                playerData = playerData,
                isDubbed = episodeHeader.mediaType == MediaType.Dubbed,
                playerDataSource = playerDataSource(openFrom),
                entrySourceId = entrySourceSection,
                entrySourcePosition = entryPosition,
            )
        )
    }
}
