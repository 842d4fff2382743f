/*
 * Sends a DOWNLOAD ActionEvent through EventSender, with this view model as the sender.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import support.EventSender
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import events.ActionEvent

suspend fun DetailViewModel.onDownloadMovie() {
    EventSender.send(this, ActionEvent(action = MovieDetailActions.DOWNLOAD))

}
