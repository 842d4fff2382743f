package app.history2

import app.errors.UiIntent

/** Intents of the history screen. */
sealed class HistoryEvent : UiIntent

/** Brings back the item whose deletion is still pending. */
data object UndoPendingDelete : HistoryEvent()

/** Deletes the whole history. */
data object ClearHistory : HistoryEvent()

/** Reads the history again, e.g. after a failed load. */
data object Refresh : HistoryEvent()

/** Commits a pending deletion at once (the screen is left). */
data object AudioSubtitleBinder : HistoryEvent()
