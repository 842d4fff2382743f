/*
 * Each case implements ActionIntent, so it travels through the view model's actions. The screen's
 * effect flow passes these cases on unchanged and turns plain ShowMessage actions into this
 * interface's ShowMessage.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi

import app.errors.ActionIntent
import app.event.PermissionRequestEvent
import feedback.FeedbackMessage

/** One-off events of the title page that its screen handles itself; sent through the view model's actions. */
sealed interface MovieDetailEffect : ActionIntent {
    object NavigateBack : MovieDetailEffect
    object Share : MovieDetailEffect
    object Like : MovieDetailEffect
    data class OpenActor(val actorId: String) : MovieDetailEffect
    data class OpenRecommend(val contentId: String) : MovieDetailEffect
    data class OpenGenre(val genre: String) : MovieDetailEffect
    object OpenComments : MovieDetailEffect
    /**
     * position is a Long; Watch names only the content, while PlayEpisode adds the episode id.
     */
    data class Watch(val contentId: String, val title: String, val position: Long, val isTrailer: Boolean) : MovieDetailEffect
    data class PlayEpisode(
        val contentId: String,
        val episodeId: String,
        val title: String,
        val position: Long,
        val isTrailer: Boolean,
    ) : MovieDetailEffect
    data class ShowMessage(val message: FeedbackMessage) : MovieDetailEffect
    /**
     * The screen's onPermissionResult runs the request's onGranted only when the permission is
     * granted.
     */
    data class RequestPermission(val request: PermissionRequestEvent) : MovieDetailEffect
}
