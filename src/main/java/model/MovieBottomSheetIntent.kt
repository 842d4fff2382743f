package model

import app.errors.UiIntent

/** What the quick-view sheet asks its view model to do. */
sealed interface MovieBottomSheetIntent : UiIntent

/** Adds the shown title to the watch list (isOnWatchList true) or removes it (false). */
data class ToggleWatchListIntent(val isOnWatchList: Boolean) : MovieBottomSheetIntent

/** Loads the title's page again after a failed load. */
data object RetryIntent : MovieBottomSheetIntent

/** Fetches the shown title's play link and starts playback. */
data object PlayIntent : MovieBottomSheetIntent
