package ui

import app.movie.detail.MovieDetailItemDataTV

/** A titled TV home row; [fillValue] names its category. */
data class ListModel(
    val title: String,
    val fillValue: String,
    val itemDatas: List<MovieDetailItemDataTV>,
)
