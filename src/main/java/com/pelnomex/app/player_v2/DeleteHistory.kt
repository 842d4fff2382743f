package com.pelnomex.app.player_v2

/**
 * Update the watch-time entry of contentId with the given flag.
 */
internal suspend fun PlayerScreenViewModel.deleteHistory(contentId: String, isDeleting: Boolean) {
    // Only sets the flag through update. No row is deleted here.
    dataSource.watchTimeDao.updateCompleted(contentId, isDeleting)
}
