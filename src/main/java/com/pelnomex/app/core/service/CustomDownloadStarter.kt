package com.pelnomex.app.core.service

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Simply offers a way to start a download.
 * The download will be saved in the public downloads directory.
 */
class CustomDownloadStarter(
	private val context: Context,
	private val title: String,
	quality: String,
	private val url: String,
	qualityName: String,
	episodeNumber: String,
) : CoroutineScope by MainScope() {

	/**
	 * Stays -1 until enqueue succeeds. The tracker filters its query by this id, so it must be set
	 * before tracking starts.
	 */
	internal var downloadId: Long = -1
		private set

	internal val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager


	/**
	 * Returns false for URLs that are not HTTP(S) or when starting the activity throws. Errors are
	 * logged, never rethrown.
	 */
	fun openInBrowser(): Boolean {
		return try {
			if (!url.startsWith("http://", ignoreCase = true) &&
				!url.startsWith("https://", ignoreCase = true)) {
				Log.e("CustomDownloadTracker", "Invalid URL: $url. Only HTTP and HTTPS URLs are supported.")
				return false
			}

			val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri()) // Convert string URL to Uri
			// Starting an activity from a Context that is not an Activity throws without this
			// flag.
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Start the browser in a new task

			// Launch the intent
			context.startActivity(browserIntent)
			true
		} catch (e: Exception) {
			Log.e("CustomDownloadTracker", "Error opening browser: ${e.message}")
			false
		}
	}

	/**
	 * Returns true once the request is enqueued. Progress is only logged and never reported back
	 * to the caller.
	 */
	fun startDownload(): Boolean {
		Log.i("CustomDownloadTracker", "link: $url")

		// Validate URL - only allow http or https URLs
		if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) {
			Log.e("CustomDownloadTracker", "Invalid URL: $url. Only HTTP and HTTPS URLs are supported.")
			return false
		}

		val uri = url.toUri()

		// Create download request with MP4 file extension
		val request = DownloadManager.Request(uri)
			.setMimeType("video/mp4")
			.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
			.setTitle("$title.mp4")
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$title.mp4")
			.setAllowedOverMetered(true)
			.setAllowedOverRoaming(true)
			.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)

		// Start download and store the downloadId
		downloadId = try {
			downloadManager.enqueue(request)
		} catch (e: Exception) {
			Log.e("CustomDownloadTracker", "Could not enqueue download: ${e.message}")
			// On failure downloadId keeps its previous value and no tracking is launched.
			return false
		}
		Log.i("CustomDownloadTracker", "downloadId: $downloadId")

		// Track download progress in the background
		launch {
			// This runs on MainScope, and the tracker moves its polling onto the IO dispatcher.
			trackDownloadProgress(this@CustomDownloadStarter)
		}
		return true
	}

}
