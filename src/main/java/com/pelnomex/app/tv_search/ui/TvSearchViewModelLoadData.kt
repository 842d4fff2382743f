package com.pelnomex.app.tv_search.ui

import android.util.Log
import app.movie.detail.MovieDetailItemDataTV
import app.errors.ErrorMapper

suspend fun TvSearchViewModel.loadData(currentItems: List<MovieDetailItemDataTV>) {
    val result = searchFilterStore.invoke(
        filter = getState().value.filter
    )

    if (result.data != null) {
        getState().value = getState().value.copy(items = ItemsState(
            items = currentItems + result.data!!.map {
                MovieDetailItemDataTV(
                    id = it.id,
                    title = it.title,
                    image = it.image,
                    imdb = it.imdb,
                    series = !it.isSeries
                )
            }
        ))
        Log.i("TAG", "loadData: ${result.data!!.size}")
        // A full page of 30 keeps loading on; any shorter or empty page stops further paging.
        if (result.data!!.size != 30){
            loading.value = false
        }
    }
    // An error replaces the whole list, dropping the items already shown.
    if (result.error != null) {
        getState().value = getState().value.copy(
            items = ErrorState(
                errorMessage = ErrorMapper.toErrorMessage(result.error!!)
            )
        )
    }
}
