package com.pelnomex.app.selvoro.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import app.event.PermissionRequestEvent
import app.event.ResetEvent
import app.event.ShowMessage
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.MessageBannerType
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.MovieDetailEffect
import event.DetailUiState
import event.OnBackClick
import event.OnRetryClick
import feedback.FeedbackMessage
import feedback.RawText
import feedback.ResourceFeedbackPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** The page's state as the screen reads it. */
val MovieDetailViewModel.uiState: MutableState<DetailUiState> get() = state

/** The loaded content slot of the page's state. */
val DetailUiState.detail get() = contentState

/** The view model's actions that the screen handles itself: its messages go to the screen's banner. */
val MovieDetailViewModel.effect: Flow<MovieDetailEffect>
    get() = actions.mapNotNull { action ->
        when (action) {
            is MovieDetailEffect -> action
            is ShowMessage -> MovieDetailEffect.ShowMessage(action.message)
            else -> null
        }
    }

/** Closes the open bottom sheet. */
fun MovieDetailViewModel.dismissBottomSheet() = processIntent(ResetEvent)

/** Loads the page again after an error. */
fun MovieDetailViewModel.retry() = processIntent(OnRetryClick)

/** Back on the page: leaves it; returns whether the overlay should open instead (never). */
fun MovieDetailViewModel.onBackPressed(): Boolean {
    processIntent(OnBackClick)
    return false
}

/** Runs the action that waited for [request] once the permission is granted. */
fun MovieDetailViewModel.onPermissionResult(request: PermissionRequestEvent, granted: Boolean) {
    if (granted) request.onGranted()
}

/** The text of a feedback message. */
fun FeedbackMessage.asString(context: Context): String = when (val text = text) {
    is ResourceFeedbackPayload -> context.getString(text.resId)
    is RawText -> text.value
}

/** Shows a plain banner. */
fun MessageBannerState.show(message: String) = show(message, MessageBannerType.Plain)
