/*
 * Loads the sections of one home screen for a HomeScreenViewModel and moves its state from loading
 * to either content or error. The screen type picks the use case's content type. The use case runs
 * in the view model's coroutine scope. Its sections are reduced to slider and list models, and
 * genre sections are dropped. An exception thrown while mapping becomes an UnknownFailure, so the
 * screen ends in the error state.
 */
package com.pelnomex.app_tv.tv_home.ui.viewmodel

import androidx.lifecycle.viewModelScope
import app.encoding2.HomeSection as HomeItemModel
import app.encoding2.toListModel
import app.encoding2.toSliderModel
import app.errors.toErrorMessage
import home.HomeGenreSection as GenreSection
import home.HomeSection
import home.ListSection
import home.SliderSection
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app_tv.tv_home.state.HomeContentState
import com.pelnomex.app_tv.tv_home.state.HomeErrorState
import com.pelnomex.app_tv.tv_home.state.HomeLoadingState
import com.pelnomex.app_tv.tv_home.state.HomeViewState
import com.pelnomex.app_tv.tv_home.ui.HomeScreenType
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.launch
import result.BaseResult
import result.UnknownFailure
import tvhome.model.HomeScreenViewModel

object HomeDataLoader {

    /**
     * launch returns at once, so the caller sees only the loading state until the coroutine posts
     * a result; a second call starts another independent fetch.
     */
    fun loadHomeData(viewModel: HomeScreenViewModel, type: HomeScreenType) {
        // Loading is published before the fetch, so every call first switches the screen to the
        // loading state.
        viewModel.state.value = HomeViewState(state = HomeLoadingState)

        val apiType = when (type) {
            HomeScreenType.MOVIES -> GetHomeDataUseCase.Type.MOVIE
            HomeScreenType.SERIES -> GetHomeDataUseCase.Type.SERIES
            // HOME has no API type of its own; it shows the movies' home, as the phone's home
            // starts on.
            HomeScreenType.HOME -> GetHomeDataUseCase.Type.MOVIE
        }

        viewModel.viewModelScope.launch {
            // ۱. فراخوانی UseCase
            val result = viewModel.homeUseCase
                .invoke(apiType, 0)

            // A use case error is passed through unchanged; only success data is mapped.
            val itemsResult: BaseResult<List<HomeItemModel>> = try {
                val failure = result.error
                if (failure != null) {
                    BaseResult(error = failure)
                } else {
                    // Null data gives an empty list, which still reaches the content state with no
                    // rows; data that is not a list throws here and becomes an UnknownFailure.
                    val sections = (result.data as List<HomeSection>?).orEmpty()
                    // mapNotNull keeps order and drops genre sections, so slider, genre, list
                    // gives two items: slider, then list. The when has no else, so it must cover
                    // every HomeSection subtype.
                    val items = sections.mapNotNull { section ->
                        when (section) {
                            is SliderSection -> section.data.toSliderModel()
                            is ListSection -> section.data.toListModel()
                            is GenreSection -> null
                        }
                    }
                    BaseResult(data = items)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseResult(error = UnknownFailure(e))
            }

            // ۳. نمایش نتایج
            itemsResult.data?.let {
                viewModel.state.value =
                    HomeViewState(state = HomeContentState(it, 0))

                // The analytics event fires only after content has been published.
                MetrixAnalytics.newEventByName("fzkra", HashMap())
            }

            // Error is checked after data, so it would win; here only one of the two is ever set.
            itemsResult.error?.let {
                viewModel.state.value =
                    HomeViewState(
                        state = HomeErrorState(it.toErrorMessage())
                    )
            }
        }
    }
}
