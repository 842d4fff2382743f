/*
 * Fetches one batch of search results for the current filter and appends it, as TV items, to the
 * items passed in; an error replaces the list with an error state.
 */
package com.pelnomex.app.tv_search.ui

import android.util.Log
import app.movie.detail.MovieDetailItemData
import app.movie.detail.MovieDetailItemDataTV
import app.errors.toErrorMessage
import tvsearch.ErrorState
import tvsearch.ItemsState

suspend fun TvSearchViewModel.loadData(currentItems: List<MovieDetailItemDataTV>) {
    val result = searchFilterStore.invoke(
        model = state.value.filter
    )

    if (result.data != null) {
        val found = result.data as List<MovieDetailItemData>
        state.value = state.value.copy(items = ItemsState(
            items = currentItems + found.map {
                // isMovie is the inverse of isSeries.
                MovieDetailItemDataTV(
                    id = it.id,
                    title = it.title,
                    image = it.image,
                    imdb = it.imdb,
                    isMovie = !it.isSeries
                )
            }
        ))
        Log.i("TAG", "loadData: ${found.size}")
        // Any batch size other than 30, such as 12 or 0, sets loading to false; a full batch of 30
        // leaves it as it was.
        if (found.size != 30){
            loading.value = false
        }
    }
    // This check runs after the data branch, so when a result carries both data and an error, the
    // error state is the one that stays.
    if (result.error != null) {
        state.value = state.value.copy(
            items = ErrorState(
                errorMessage = result.error!!.toErrorMessage()
            )
        )
    }
}
