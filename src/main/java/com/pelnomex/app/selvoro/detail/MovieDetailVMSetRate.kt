/*
 * Sends the user's rating for the current content and updates the screen to match. On success it
 * marks the watch-time row as rated. It then writes the rate returned by the server into the last
 * header item and the requested rate into the last content item of the loaded list. On failure it
 * shows feedback and, if a previous rate was given, puts that rate back into rateCommentData. The
 * Rate action is reported from a separate coroutine, so it is sent whether the request succeeds or
 * fails and may run before the request completes.
 */
package com.pelnomex.app.selvoro.detail

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import app.pelnomex.support.ContentState
import app.event.ItemsResult
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.LoadedItems
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.ShowFeedback
import kotlinx.coroutines.launch

internal fun MovieDetailVM.setRate(
    rate: Int,
    previousRate: Float?
) {
    viewModelScope.launch {
        val rateCome = movieDetailRepository.setRate(state.value.id, rate)
        val rateComeData = rateCome.data
        if (rateComeData != null) {
            watchTimeRepository.watchTimeDao.markAsRated(state.value.id)

            val currentItems = (state.value.contentState.content as? LoadedItems)?.items
            if (currentItems != null) {
                val mutableItems = currentItems.toMutableList()
                // indexOfLast returns -1 when no such item exists, and the matching item is then
                // left unchanged. So a list with no header still gets its content item updated.
                val headerIndex = mutableItems.indexOfLast { it is ItemsResult.Header }
                val contentIndex = mutableItems.indexOfLast { it is ItemsResult.Content }
                if (headerIndex >= 0 && headerIndex < mutableItems.size)
                    mutableItems[headerIndex] =
                        ItemsResult.Header(
                            (mutableItems[headerIndex] as ItemsResult.Header).data.copy(
                                userRate = rateComeData.data.programInteraction.rate
                            )
                        )
                if (contentIndex >= 0 && contentIndex < mutableItems.size)
                    mutableItems[contentIndex] =
                        ItemsResult.Content(
                            (mutableItems[contentIndex] as ItemsResult.Content).data.copy(
                                userRate = rate
                            )
                        )
                state.value = state.value.copy(
                    contentState = ContentState(LoadedItems(mutableItems)),
                )
            }
        }

        rateCome.error?.let {

            sendEffect(ShowFeedback(it.toFeedback()))

            if (previousRate != null) {
                state.value = state.value.copy(
                    rateCommentData = state.value.rateCommentData.copy(rate = previousRate)
                )

            }
        }
    }
    viewModelScope.launch {
        processIntent(MovieDetailActionEvent(MovieDetailActions.Rate))
    }
}
