/*
 * Adds or removes the current title from the wishlist through the repository API, then reports it
 * and shows a success message. Save or unsave analytics use the first Header2 of the loaded items
 * and are skipped when there is none. On failure, every Header2 and ContentItem in the item list
 * gets its wishlist flag set to the opposite of the request, and an error message is shown.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import support.EventSender
import app.compose.lambdas2.Content as ContentItem
import app.compose.lambdas2.Header2
import app.event.ItemsResult
import app.event.ShowMessage
import contract.Content
import events.ActionEvent
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.R
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload
import feedback.exceptionMessageFor
import java.util.concurrent.CancellationException

internal suspend fun DetailViewModel.updateWishList(wish: Boolean) {
    try {
        if (wish) repository.api.favorite(_uiState.value.id) else repository.api.unFavorite(_uiState.value.id)
        // This runs only after the API call returns without throwing, so a failed request is never
        // reported here.
        EventSender.send(this, ActionEvent(action = MovieDetailActions.WISHLIST))
        ((_uiState.value.contentState.state as? ItemsResult)?.items?.firstOrNull() as? Header2)?.let { h ->
            val genre = h.data.genres.firstOrNull()?.name ?: ""
            val type = if (isMovie) "movie" else "series"
            // Saving and unsaving are tracked through different helpers, resultHandler and
            // sideEffects.
            if (wish) {
                resultHandler.trackSaveClick(_uiState.value.id, h.data.title, type, genre)
            } else {
                sideEffects.trackUnsaveClick(_uiState.value.id, h.data.title, type, genre)
            }
        }
        val wishRes = if (wish) R.string.wishlist_added else R.string.wishlist_removed
        sendAction(ShowMessage(FeedbackMessage(FeedbackType.Success, ResourceFeedbackPayload(wishRes))))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val result = _uiState.value.contentState.state as? ItemsResult
        if (result != null) {
            // Put the wishlist flag back on every item after the request failed
            val updated = result.items.map { item ->
                when (item) {
                    is Header2 -> item.copy(data = item.data.copy(isWishList = !wish))
                    is ContentItem -> item.copy(data = item.data.copy(wishList = !wish))
                    else -> item
                }
            }
            _uiState.value = _uiState.value.copy(
                contentState = Content(ItemsResult(updated))
            )
        }
        sendAction(ShowMessage(exceptionMessageFor(e)))
    }
}
