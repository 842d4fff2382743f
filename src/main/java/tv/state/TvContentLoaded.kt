package tv.state

import app.movie.detail.MovieDetailItemDataTV
import app.pelnomex.support.ContentState

/** A TV page's loaded [items]. */
data class TvContentLoaded(val items: List<MovieDetailItemDataTV>) : ContentState()
