/*
 * Runs in a coroutine started by the download starter once the download is queued, reading its
 * downloadId and downloadManager, so it must run only after downloadId is set. Each cycle queries
 * that one row on the IO dispatcher, logs only changes, and ends on success, failure, repeated
 * missing rows or cancellation.
 */
package com.pelnomex.app.core.service

import android.app.DownloadManager
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the download manager every 250 ms and logs the state of the download until it has ended
internal suspend fun trackDownloadProgress(downloader: CustomDownloadStarter) = withContext(Dispatchers.IO) {
	// Built once, so a later change to downloadId is not picked up.
	val query = DownloadManager.Query().setFilterById(downloader.downloadId)
	// -1 before the first report, -2 while paused, -3 while pending, else the last logged percentage
	var lastStatus = -1L
	// Counts cycles where no row came back; reset only while running.
	var notFoundAttempts = 0
	var keepPolling = true

	while (keepPolling && isActive) {
		// Delay before checking progress
		delay(250)

		val cursor = downloader.downloadManager.query(query)
		if (cursor.moveToFirst()) {
			val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
			if (statusIndex != -1) {
				when (cursor.getInt(statusIndex)) {
					DownloadManager.STATUS_PENDING -> {
						if (lastStatus != -3L) {
							Log.d("CustomDownloadTracker", "Download pending")
							lastStatus = -3L
						}
					}

					DownloadManager.STATUS_RUNNING -> {
						val bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
						val totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
						if (bytesSoFarIndex != -1 && totalSizeIndex != -1) {
							val bytesSoFar = cursor.getLong(bytesSoFarIndex)
							val totalSize = cursor.getLong(totalSizeIndex)
							// Skips unknown or zero sizes, avoiding division by zero.
							if (totalSize > 0) {
								// Integer percentage, truncated: 3,500,000 of 10,000,000 bytes
								// gives 35.
								val progress = bytesSoFar * 100 / totalSize
								if (progress != lastStatus) {
									Log.d("CustomDownloadTracker", "Download progress: $progress%")
									lastStatus = progress
								}
							}
						}
						notFoundAttempts = 0
					}

					DownloadManager.STATUS_PAUSED -> {
						val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
						val reason = if (reasonIndex != -1) cursor.getInt(reasonIndex) else -1
						if (lastStatus != -2L) {
							Log.d("CustomDownloadTracker", "Download paused, reason: $reason")
							lastStatus = -2L
						}
					}

					// Both end states stop polling without logging anything.
					DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED -> {
						keepPolling = false
					}
				}
			}
		} else if (++notFoundAttempts > 5) {
			Log.e("CustomDownloadTracker", "Download not found in queue after multiple attempts")
			keepPolling = false
		}
		// Releases each cycle's cursor before the next query.
		cursor.close()
	}
}
