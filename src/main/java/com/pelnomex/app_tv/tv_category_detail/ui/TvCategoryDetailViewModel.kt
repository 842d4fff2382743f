/*
 * Loads the items of one category for a TV screen and exposes them as MVI view state. The state
 * starts from createReducer as loading, with a blank id and title. Init then fills in the id and
 * title, and launches one coroutine that requests the first page. That coroutine replaces the
 * content state with either the mapped item list or an error message.
 */
package com.pelnomex.app_tv.tv_category_detail.ui

import androidx.lifecycle.viewModelScope
import app.errors.toErrorMessage
import app.model.Content
import app.model.FilterBase
import app.movie.detail.MovieDetailItemDataTV
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import kotlinx.coroutines.launch
import app.errors.ActionIntent
import app.errors.UiIntent
import tv.state.TvContentLoaded as ContentLoaded
import tv.state.TvContentLoading as ContentLoading
import tvlogin.Error as ErrorState
import tvlogin.TvViewState

class TvCategoryDetailViewModel(
    private val id: String,
    title: String,
    from: ReportOpenFrom,
    private val repository: GetCategoryDetailUseCase
) : MviViewModel<UiIntent, TvViewState, ActionIntent>() {

    init {
        // This runs before the coroutine starts, so the id and title are already in the state
        // while the content still shows as loading.
        state.value = state.value.copy(id = id, title = title)
        viewModelScope.launch {
            val types: CategoryDetailContentType = CategoryDetailContentType.ALL
            val pageSize = 60

            // Requests offset 0 with 60 items and both trailing arguments null; this class asks
            // for no later pages.
            repository(id, types.value, 0, pageSize, null, null).apply {
                this.data?.apply {
                    val content = this
                    // Each Content item becomes a TV card, and isMovie is the inverse of the
                    // item's isSeries flag.
                    state.value = state.value.copy(contentState = ContentLoaded(content.map {
                        when (it) {
                            is Content -> MovieDetailItemDataTV(
                                id = it.data.id,
                                title = it.data.title,
                                imdb = it.data.imdb,
                                image = it.data.image,
                                isMovie = !it.data.isSeries,
                            )
                            is FilterBase -> throw NullPointerException()
                        }
                    }))
                }
                // Data and error are checked separately, so if a result carries both, the error
                // state wins because it is written second.
                this.error?.apply {
                    state.value = state.value.copy(contentState = ErrorState(this.toErrorMessage()))
                }
            }
        }
    }

    override fun createReducer(): TvViewState = TvViewState(ContentLoading, "", "")
}
