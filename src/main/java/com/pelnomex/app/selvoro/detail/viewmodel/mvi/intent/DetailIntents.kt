/*
 * Extension handlers map detail-screen intents to view model work. Most launch a handle* call in
 * viewModelScope. Navigation and share actions are then sent right away, without waiting for that
 * coroutine.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import app.event.ErrorState
import app.event.OpenCastScreen
import app.event.OpenGenre
import app.event.OpenRecommendMovie
import contract.ShareAction
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import kotlinx.coroutines.launch

/**
 * The chosen sheet is stored in state for every type, but only BUG_REPORT also launches
 * handleButtonSheetClick.
 */
fun DetailViewModel.onButtonSheetClick(buttonSheetType: BottomSheetType) {
    _uiState.value = _uiState.value.copy(bottomSheetType = buttonSheetType);
    if (buttonSheetType == BottomSheetType.BUG_REPORT) {
        viewModelScope.launch { handleButtonSheetClick() }
    }
}

fun DetailViewModel.onShare() {
    viewModelScope.launch { handleShare() }
    sendAction(ShareAction)
}

fun DetailViewModel.onRetryClick() {
    // Retry does nothing unless the content is an ErrorState; that error is captured before
    // reloadData runs and is passed to handleRetryClick.
    val currentError = _uiState.value.contentState.state as? ErrorState ?: return
    viewModelScope.launch { handleRetryClick(currentError) }
    reloadData()
}

fun DetailViewModel.onBack() {
    viewModelScope.launch { handleBack() }
}

fun DetailViewModel.onCast(castId: String, castName: String, castRole: String?) {
    // A null role is passed on as an empty string.
    viewModelScope.launch { handleCast(castName, castId, castRole.orEmpty()) }
    sendAction(OpenCastScreen(castId))
}

fun DetailViewModel.onRecommend(id: String, title: String) {
    viewModelScope.launch { handleRecommend(id, title) }
    sendAction(OpenRecommendMovie(id))
}

fun DetailViewModel.onGenreClick(genre: Genre) {
    viewModelScope.launch { handleGenreClick(genre) }
    sendAction(OpenGenre(genre))
}
