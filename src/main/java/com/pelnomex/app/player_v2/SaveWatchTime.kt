package com.pelnomex.app.player_v2

import app.player.state.OnStop as OnStopEvent
import app.player.state.PlayerEvent
import app.watchtime.WatchTime

/**
 * Persist a watch-time entry for the stopped content.
 */
internal suspend fun PlayerScreenViewModel.saveWatchTime(
    intent: PlayerEvent,
    position: Long,
    isFinished: Boolean,
) {
    // Throws ClassCastException for any event other than OnStopEvent.
    val stop = intent as OnStopEvent
    // Stores the given position rather than the event's watchTime. The timestamp is taken at
    // insert. The row is replaced, so the stored rating flags are carried over.
    val stored = dataSource.watchTimeDao.getWatchTime(stop.contentId)
    dataSource.watchTimeDao.upsert(
        WatchTime(
            stop.contentId,
            position,
            stop.totalDuration,
            isFinished,
            System.currentTimeMillis(),
            stored?.ratingPromptPending ?: false,
            stored?.hasRated ?: false,
        ),
    )
}
