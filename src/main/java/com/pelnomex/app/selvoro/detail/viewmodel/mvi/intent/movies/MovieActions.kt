/*
 * Handles two movie detail intents by writing new view model state directly. A download request
 * opens the download bottom sheet with the given links and resets the episode fields. A wishlist
 * toggle either asks the user to log in or sets the new flag on the loaded header and content
 * items, then calls updateWishList in a coroutine.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import androidx.lifecycle.viewModelScope
import app.compose.lambdas2.Content as ContentItem
import app.compose.lambdas2.Header2
import app.download.DownloadList
import app.event.Content
import app.event.ItemsResult
import app.event.OpenLogin
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import kotlinx.coroutines.launch

fun MovieDetailViewModel.onDownloadMovie(data: DownloadList) {

    // The no-argument overload is launched and not awaited, so the state change below does not
    // depend on its result.
    viewModelScope.launch {
        onDownloadMovie()
    }

    val currentState = state.value
    state.value = currentState.copy(
        bottomSheetType = BottomSheetType.DOWNLOAD,
        downloadData = data,
        currentDownloadSeasonTitle = "", // Clear for movies
        currentDownloadEpisodeNumber = 0 // Clear for movies
    )
}
fun MovieDetailViewModel.onWishList(isWishList: Boolean) {
    val currentState = state.value

    // A logged-out user gets a login prompt tagged with the wishlist action, and the state is left
    // unchanged.
    if (!currentState.isLoggedIn) {
        // User is not authenticated, prompt login
        sendAction(OpenLogin(currentState.id, currentState.title, MovieDetailActions.WISHLIST))
        return
    }

    // If the content has not loaded as an item list, the toggle is dropped, with no state change
    // and no updateWishList call.
    val contentResult = currentState.contentState.state as? ItemsResult ?: return

    // Update wishlist status in the content state
    val updatedItems = contentResult.items.map { item ->
        when (item) {
            is Header2 -> {
                val updatedHeader = item.data.copy(isWishList = isWishList)
                Header2(updatedHeader)
            }
            is ContentItem -> {
                val updatedContent = item.data.copy(wishList = isWishList)
                ContentItem(updatedContent)
            }
            else -> item
        }
    }

    val updatedContentState = ItemsResult(updatedItems)
    // The screen shows the new flag before the launch below runs, and this function never reverts
    // it.
    state.value = currentState.copy(contentState = Content(updatedContentState))

    viewModelScope.launch {
        updateWishList(isWishList)
    }
}
