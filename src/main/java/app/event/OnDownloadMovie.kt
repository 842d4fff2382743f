/*
 * UI event wrapping a single DownloadList; data class equality compares that value.
 */
package app.event

import app.download.DownloadList

data class OnDownloadMovie(val data: DownloadList): UiEvent()
