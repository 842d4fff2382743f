package com.pelnomex.app.player_v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resume playback from the stored position (if it is over 5000), unless the title was watched to
 * its end: its stored position is then its full length, and it starts again from the beginning.
 */
internal suspend fun PlayerScreenViewModel.resumeWatchTime() {
    val resumePosition = dataSource.getWatchTime(sourceId)?.takeUnless { it.isCompleted }?.watchTime

    // With no stored entry, a finished one, or 5000 or less, playback is not moved.
    if (resumePosition != null && resumePosition > 5000) {
        // The seek itself runs on the main thread.
        withContext(Dispatchers.Main) {
            seekToPosition(resumePosition)
        }
    }
}
