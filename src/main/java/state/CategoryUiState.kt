package state

import app.errors.UiState
import app.pelnomex.support.ContentState
import tv.state.TvContentLoading

/** The TV category page's state: its header and what its content shows. */
data class CategoryUiState(
    val headerState: CategoryHeaderState = CategoryHeaderState(),
    val content: ContentState = TvContentLoading,
) : UiState
