/*
 * Reports a movie play click in two steps: a PLAY ActionEvent through EventSender, then
 * eventTracker.trackPlayClick. That call gets the header's title, the entry source section and
 * position, and dubbed and subtitle flags read from its media type. The content type is fixed to
 * "movie", and the two arguments after position are null.
 */
@file:JvmName("OnWatchMovieReport")

package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import support.EventSender
import support.OpenFromFormatter
import app.compose.lambdas2.Header2
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import com.pelnomex.app.selvoro.detail.composables.header.MediaType
import events.ActionEvent

suspend fun DetailViewModel.onWatchMovie(header: Header2) {
    EventSender.send(
        this, ActionEvent(
            action = MovieDetailActions.PLAY,
        )
    )

    val h = header.data
    eventTracker.trackPlayClick(
        _uiState.value.id,
        h.title,
        "movie",
        OpenFromFormatter.format(reportOpenFrom),
        entrySourceSection,
        entryPosition,
        null,
        null,
        h.mediaType == MediaType.Dubbed,
        h.mediaType == MediaType.Subtitle
    )
}
