package app.search.state

import app.movie.detail.MovieDetailItemData
import app.pelnomex.support.ContentResult

/** The titles found so far; [isLoadMore] says whether another page may follow. */
data class ContentDataResult(
    val data: List<MovieDetailItemData>,
    val isLoadMore: Boolean,
) : ContentResult() {
    /** The name the result grid reads [data] by. */
    val items: List<MovieDetailItemData> get() = data
}
