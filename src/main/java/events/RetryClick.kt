/*
 * Movie-detail event that carries the view model's error message for a retry.
 */
package events

import support.MovieDetailEvent
import app.errors.ErrorMessage

data class RetryClick(
    val vmErrorMessage: ErrorMessage
) : MovieDetailEvent()
