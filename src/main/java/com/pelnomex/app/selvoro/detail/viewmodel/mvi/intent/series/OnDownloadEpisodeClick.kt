/*
 * Handles a tap on an episode's download button by reporting the click, fetching that episode's
 * download links and then either opening the download bottom sheet or showing an error message.
 * The report and the fetch run in separate coroutines, so the fetch does not wait for the report.
 * Along with the links, the sheet state records the selected season's title and the episode index.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.series

import androidx.lifecycle.viewModelScope
import app.action.OnPlayEpisodeClickAction
import app.common.sendActionAndWait
import app.compose.lambdas2.EpisodeList
import app.download.DownloadList
import app.event.ItemsResult
import app.event.ShowMessage
import app.mapper.toDownloadList
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload
import kotlinx.coroutines.launch

fun MovieDetailViewModel.onDownloadEpisodeClick(episodeIndex: Int, episodeId: String) {
    viewModelScope.launch {
        sendActionAndWait(OnPlayEpisodeClickAction(episodeId, MovieDetailActions.DOWNLOAD))
    }

    // Starts empty, so a response with neither data nor error leads to the links-unavailable
    // message rather than the sheet.
    var data = DownloadList(emptyList())
    viewModelScope.launch {
        val response = movieDetailRepository.getEpisodeDownloadLink(episodeId)
        response.data?.let { data = it.toDownloadList() }

        // The error is checked after mapping, so an error wins even when data came back with it.
        if (response.error != null) {
            val message = FeedbackMessage(
                type = FeedbackType.Error,
                text = ResourceFeedbackPayload(R.string.download_not_started)
            )
            sendAction(ShowMessage(message))
            return@launch
        }

        if (data.items.isNotEmpty()) {
            // Get current season data and selected season title
            val currentState = state.value
            // Only the first EpisodeList item is used. If none is loaded, or seasonSelectedIndex
            // is out of range (say 2 with two seasons), the title becomes an empty string.
            val seasonDataList = when (val contentState = currentState.contentState.state) {
                is ItemsResult -> {
                    contentState.items.filterIsInstance<EpisodeList>()
                }
                else -> emptyList()
            }

            // Get the season data from the first EpisodeList component
            val selectedSeasonData = seasonDataList.firstOrNull()?.data

            // Get the season title from the selected season
            val seasonTitle = selectedSeasonData?.seasons
                ?.getOrNull(selectedSeasonData.seasonSelectedIndex)
                ?.title ?: ""

            // episodeIndex is stored as given, without the plus one used when plays are tracked.
            // items.toList() gives the sheet its own list.
            state.value = currentState.copy(
                bottomSheetType = BottomSheetType.DOWNLOAD,
                downloadData = data.copy(items = data.items.toList()),
                currentDownloadSeasonTitle = seasonTitle,
                currentDownloadEpisodeNumber = episodeIndex
            )
        } else {
            val message = FeedbackMessage(
                type = FeedbackType.Error,
                text = ResourceFeedbackPayload(R.string.download_links_unavailable)
            )
            sendAction(ShowMessage(message))
        }

    }
}
