package ui

import app.movie.detail.MovieDetailItemDataTV

/** A TV home slider: the items of its slides and, at the same index, each slide's program. */
data class SliderModel(
    val slideList: List<MovieDetailItemDataTV>,
    val data: List<ProgramUi>,
)
