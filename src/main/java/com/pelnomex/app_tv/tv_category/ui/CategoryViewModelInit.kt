/*
 * Loads categories or genres into the TV category screen's state, depending on which header tab
 * the state marks as selected. loadData reads that selection, calls the matching repository method
 * and replaces only the content part of the state with the mapped list or an error. A screen-view
 * event is sent when the view model is created.
 */
package com.pelnomex.app_tv.tv_category.ui

import app.errors.UiIntent
import com.pelnomex.app.core.mvi.MviViewModel
import tracking.DetailAnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.pelnomex.app_tv.tv_category.ui.composable.TvHeaderType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.errors.toErrorMessage
import kotlinx.coroutines.launch
import state.CategoriesContent
import state.CategoryUiState
import state.ErrorContent
import usecase.CategoryUseCase
import javax.inject.Inject

@HiltViewModel
class TvCategoryViewModel @Inject constructor(
    private val useCase: CategoryUseCase,
    private val tracker: DetailAnalyticsTracker
) : MviViewModel<UiIntent, CategoryUiState, CategoryActions>() {

    val action = CategoryActions()
    override fun createReducer() = CategoryUiState()

    /** The page's state, as the loader reads it. */
    private fun uiState() = state

    init {
        // Runs once per view model instance, reporting the screen under the name "category".
        viewModelScope.launch {
            tracker.trackScreen("category")
        }
    }

    // ── Core Logic ─────────────────────────────────────────────────────────

    fun loadData() {
        viewModelScope.launch {
            // Any header selection other than CATEGORY, including new enum values, loads genres.
            val result = if (uiState().value.headerState.selected == TvHeaderType.CATEGORY) {
                useCase.repository.getCategories()
            } else {
                useCase.repository.getGenres()
            }

            // Each update copies the whole state and swaps only content, so headerState survives.
            // If a result carried both data and error, the error written second would be what
            // remains.
            result.data?.let { categories ->
                uiState().value = uiState().value.copy(
                    content = CategoriesContent(categories.map { dto -> dto.toUi() })
                )
            }

            // The repository error is converted to a UI message through toErrorMessage and shown
            // in place of any list.
            result.error?.let { error ->
                uiState().value = uiState().value.copy(
                    content = ErrorContent(error.toErrorMessage())
                )
            }
        }
    }
}
