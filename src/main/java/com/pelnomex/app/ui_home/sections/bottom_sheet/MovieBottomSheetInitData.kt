package com.pelnomex.app.ui_home.sections.bottom_sheet

import com.pelnomex.app.ui_home.HomeScreenData
import com.pelnomex.app.ui_home.usecase.GetMovieUseCase
import errors.toPageError
import model.ContentState
import model.FailedContent
import model.LoadedContent
import model.MovieBottomSheetState

/**
 * Loads the movie or series details through the use case layer and
 * writes the result, or its error, into the current [MovieBottomSheetState].
 * Clears the loading flag afterwards.
 */
internal suspend fun loadMovieInitData(
    homeContentType: HomeScreenData.HomeContentType,
    vm: MovieBottomSheetViewModel,
    movieId: String
) {
    val useCase = GetMovieUseCase(vm.movieRepository, vm.detailsRepository)

    // Only MOVIE loads a movie; every other content type is loaded as a series.
    val data = when (homeContentType) {
        HomeScreenData.HomeContentType.MOVIE -> useCase.loadMovie(movieId)
        else -> useCase.loadSeries(movieId)
    }
    // Value and error are checked separately, so a result with both writes the loaded state and
    // then overwrites it with the failure.
    data.data?.let {
        val currentLoadState = (vm.uiState.value as MovieBottomSheetState).copy(ContentState(LoadedContent(it)))
        vm.uiState.value = currentLoadState
    }
    data.error?.let {
        val currentLoadState =
            (vm.uiState.value as MovieBottomSheetState).copy(
                ContentState(
                    FailedContent(
                        toPageError(it)
                    )
                )
            )
        vm.uiState.value = currentLoadState
    }

    // Cleared even when the result has neither value nor error.
    vm.isLoading.value = false

}
