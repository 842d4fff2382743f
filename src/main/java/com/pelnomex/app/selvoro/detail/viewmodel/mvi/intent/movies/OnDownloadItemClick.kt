package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import support.EventSender
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.DetailViewModel
import events.ActionEvent

/**
 * Sends the same DOWNLOAD action as onDownloadMovie, so both look alike downstream.
 */
suspend fun DetailViewModel.onDownloadItemClick() {
    EventSender.send(this, ActionEvent(action = MovieDetailActions.DOWNLOAD))
}
