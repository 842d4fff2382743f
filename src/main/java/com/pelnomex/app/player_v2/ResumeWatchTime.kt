package com.pelnomex.app.player_v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resume playback from the stored position (if it is over 5000).
 */
internal suspend fun PlayerScreenViewModel.resumeWatchTime() {
    val resumePosition = dataSource.getWatchTime(sourceId)?.watchTime

    // With no stored entry, or 5000 or less, playback is not moved.
    if (resumePosition != null && resumePosition > 5000) {
        // The seek itself runs on the main thread.
        withContext(Dispatchers.Main) {
            seekToPosition(resumePosition)
        }
    }
}
