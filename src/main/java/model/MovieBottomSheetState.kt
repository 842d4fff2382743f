package model

import app.errors.UiState

/** The quick-view sheet's state; isLoadingVideo is set while the play link is fetched. */
data class MovieBottomSheetState(
    val contentState: ContentState,
    val isLoadingVideo: Boolean = false
) : UiState
