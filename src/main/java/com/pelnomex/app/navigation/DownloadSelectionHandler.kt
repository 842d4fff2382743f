/*
 * Prepares download-choice state from a DownloadItem. It writes the title, resets the selected
 * index, rebuilds the shared link list with formatted sizes and then raises the dialog flag. The
 * caller owns the list and the states, and this class changes them in place.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.MutableState
import links.DownloadLink
import utils.ListUtils
import downloads.DownloadItem

internal class DownloadSelectionHandler(
    private val movieTitle: MutableState<String>,
    private val selectedIndex: MutableState<Int>,
    private val downloadLinks: ArrayList<DownloadLink>,
    private val showDialog: MutableState<Boolean>,
) : Function2<String, DownloadItem, Unit> {
    // Resets the selection, refills the link list from the item and then shows the dialog.
    override fun invoke(movieTitle: String, downloadItem: DownloadItem) {
        this.movieTitle.value = movieTitle
        selectedIndex.value = 0
        // Clearing first keeps links from an earlier item out of the list. An item with no links
        // leaves the list empty, but the dialog still opens.
        downloadLinks.clear()
        downloadItem.links.forEach { link ->
            downloadLinks.add(
                DownloadLink(
                    url = link.url,
                    quality = link.quality,
                    size = ListUtils.formatBytes(link.sizeBytes)
                )
            )
        }
        // This flag is set only after the title, index and list are all filled.
        showDialog.value = true
    }
}
