/*
 * UI event with a DownloadItem, a nullable movie name and an episode number.
 */
package app.event

import app.download.DownloadItem

data class OnDownloadItemClick(val downloadItem: DownloadItem, val movieName: String?, val episodeNumber: Int): UiEvent()
