/*
 * Starts playback of one episode from the detail screen's current item list. It reads the header
 * item and the episode list item, then flattens all seasons into one ordered list. From that list
 * it finds the clicked episode's position overall and within its own season, and it packs every
 * season into a SeriesPlayerData. It sends a watch event, then passes everything to the longer
 * onPlayEpisodeClick overload inside viewModelScope.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.model.SeriesPlayerData
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import app.compose.lambdas2.EpisodeList
import app.compose.lambdas2.Header2
import app.event.ItemsResult
import episodes.EpisodeWithSeason
import kotlinx.coroutines.launch
import textutils.normalizeDigits

fun MovieDetailViewModel.onPlayEpisodeClick(episodeId: String, videoLink: String, seriesId: String) {
    val currentState = state.value.contentState
    // The content state must already be an ItemsResult, or this cast throws.
    val list = (currentState.state as ItemsResult).items

    // The first item is expected to be the Header2; an empty list or another type there throws.
    val header = list[0] as Header2
    val headerData = header.data
    val genres = headerData.genres

    val episodeList = list.firstOrNull { it is EpisodeList } as? EpisodeList

    // Starts at the season count, one past the last season. It changes only if the episode is
    // found, so a missing id makes the season lookup below return null and the in-season index
    // fall back to 0.
    var seasonIndex = episodeList?.data?.seasons?.size ?: 0

    val allEpisodes = mutableListOf<EpisodeWithSeason>()
    // Each flattened entry keeps its season's title and zero-based position. For example, seasons
    // of 5 and 4 episodes give 9 entries, and the last four carry index 1.
    episodeList?.data?.seasons?.forEachIndexed { index, season ->
        season.episodes.forEach { ep ->
            allEpisodes.add(EpisodeWithSeason(ep, season.title, index))
        }
    }

    // Position across all seasons; a missing id gives -1, which becomes 0. In the 5 + 4 example,
    // the second episode of season two is 6.
    val episodeIndex = allEpisodes.indexOfFirst { it.episode.id == episodeId }.coerceAtLeast(0)
    val episodesForPlayer = allEpisodes.map { it.episode }

    val episodeFromList = allEpisodes.firstOrNull { it.episode.id == episodeId }?.also { seasonIndex = it.seasonIndex }
    // Position inside the chosen season, so the same episode gives 1 here.
    val activeEpisodeIndexInSeason = episodeList?.data?.seasons?.getOrNull(seasonIndex)?.episodes?.indexOfFirst { it.id == episodeId }?.coerceAtLeast(0) ?: 0

    val seriesTitle = headerData.title
    val movieCover = headerData.mainImage
    val genreNames = genres.map { it.name }

    // The season number is the first digit run in the title after normalizeDigits, or its position
    // plus one. So "Season 3" gives 3, and a digitless first title gives 1. Episode numbers are
    // always their position plus one.
    val allSeasons = episodeList?.data?.seasons?.mapIndexed { sIdx, s ->
        val seasonNum = Regex("\\d+").find(normalizeDigits(s.title))?.value?.toIntOrNull() ?: (sIdx + 1)
        SeriesPlayerData.Season(
            title = s.title,
            seasonNumber = seasonNum,
            episodes = s.episodes.mapIndexed { eIdx, e ->
                SeriesPlayerData.Episode(
                    id = e.id,
                    title = e.title,
                    image = e.image,
                    videoUri = e.videoLink,
                    episodeNumber = eIdx + 1,
                    isLike = e.isLike,
                    isWishList = e.isWishList
                )
            }
        )
    } ?: emptyList()

    val playerData = SeriesPlayerData(
        seriesId = seriesId,
        title = seriesTitle,
        imageUrl = movieCover,
        genres = genreNames,
        seasons = allSeasons,
        currentSeasonIndex = seasonIndex,
        currentEpisodeIndex = activeEpisodeIndexInSeason
    )

    // Sent synchronously, before the coroutine below is launched.
    sendWatchEvent(episodeId, headerData.title, genres)

    viewModelScope.launch {
        onPlayEpisodeClick(episodeId, header, seasonIndex, activeEpisodeIndexInSeason, videoLink, episodesForPlayer, episodeIndex, allEpisodes, seriesId, playerData)
    }
}
