/*
 * History event asking to open details for an id, flagged series or not.
 */
package app.history2

data class OpenMovieDetails(val id: String, val isSeries: Boolean) : HistoryEvent()
