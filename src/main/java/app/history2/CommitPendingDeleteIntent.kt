package app.history2

internal suspend fun HistoryViewModel.commitPendingDeleteIntent() {
    // Same as commitPendingDelete, exposed as an intent handler.
    commitPendingDelete()
}
