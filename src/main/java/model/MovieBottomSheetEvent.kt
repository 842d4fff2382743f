package model

import app.errors.ActionIntent

/** One-off events the quick-view sheet's view model sends to the screen. */
sealed interface MovieBottomSheetEvent : ActionIntent

/** Plays the title from startPosition (ms); genres are the genre names. */
data class PlayVideoEvent(
    val id: String,
    val url: String,
    val title: String,
    val subtitle: String?,
    val posterUrl: String?,
    val genres: List<String>,
    val startPosition: Long
) : MovieBottomSheetEvent

/** The play link could not be fetched. */
class ShowErrorEvent : MovieBottomSheetEvent
