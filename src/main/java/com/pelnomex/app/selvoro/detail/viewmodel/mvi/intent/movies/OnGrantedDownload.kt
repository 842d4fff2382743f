/*
 * Builds a download_started analytics event from the optional header, the episode number and the
 * chosen quality label, and sends it through MetrixAnalytics.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import app.compose.lambdas2.Header2
import download.DownloadItem
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import ir.dorravo.analytics.MetrixAnalytics

fun DetailViewModel.trackDownloadStarted(
    header: Header2?,
    currentEpisodeNum: Int,
    downloadItem: DownloadItem
) {
    val type = if (isMovie) "movie" else "series"
    // Zero means there is no episode, so the key is left out; episode 3 adds episode_number = 3.
    val episodeInt = if (currentEpisodeNum == 0) null else currentEpisodeNum
    // With a null header both flags are false, and the title and genre fall back to empty strings.
    val dubbed = header?.data?.mediaType == MediaType.Dubbed
    val subtitle = header?.data?.mediaType == MediaType.Subtitle
    val params = hashMapOf<String, Any>(
        "content_id" to _uiState.value.id,
        "content_title" to (header?.data?.title ?: ""),
        "content_type" to type,
        "primary_genre" to (header?.data?.genres?.firstOrNull()?.name ?: ""),
        "download_quality" to downloadItem.label,
        "is_dubbed" to dubbed,
        "has_subtitle" to subtitle
    ).apply {
        episodeInt?.let { put("episode_number", it) }
    }

    MetrixAnalytics.newEventByName("download_started", params)
}
