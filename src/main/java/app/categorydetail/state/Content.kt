/*
 * Wraps one movie detail item as a single-column grid entry.
 */
package app.categorydetail.state

import app.movie.detail.MovieDetailItemData

data class Content(val data: MovieDetailItemData) : ListItemState()
