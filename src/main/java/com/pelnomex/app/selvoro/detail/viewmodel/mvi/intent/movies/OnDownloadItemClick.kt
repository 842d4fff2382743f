package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies

import support.EventSender
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel as DetailViewModel
import events.ActionEvent
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.action.OnPlayEpisodeClickAction
import app.common.sendActionAndWait
import app.download.DownloadItem
import app.event.PermissionRequestEvent
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import kotlinx.coroutines.launch

/**
 * Sends the same DOWNLOAD action as onDownloadMovie, so both look alike downstream.
 */
suspend fun DetailViewModel.onDownloadItemClick() {
    EventSender.send(this, ActionEvent(action = MovieDetailActions.DOWNLOAD))
}

/**
 * Handles download item click - checks the current downloader to decide how to proceed.
 *
 * - ChromeDownload: runs the download action directly
 * - Any other downloader: requests the media/storage permission before running the action
 */
fun MovieDetailViewModel.onDownloadItemClick(
    index: Int,
    downloadItem: DownloadItem,
    title: String,
) {
    // Fire-and-forget: the rest of this function does not wait for this analytics action to
    // finish.
    viewModelScope.launch {
        sendActionAndWait(OnPlayEpisodeClickAction(state.value.id, MovieDetailActions.DOWNLOAD))
    }
    // The sheet is closed before the download or the permission request starts, whichever path
    // follows.
    state.value = state.value.copy(bottomSheetType = BottomSheetType.NONE)

    val action = OnDownloadItemClickAction(
        index,
        downloadItem,
        this,
        title
    )

    val downloaderType = remoteConfig.currentDownloader
    // Only an exact match with the ChromeDownload value skips the permission step; any other
    // config value, including an unknown one, goes through PermissionRequestEvent.
    if (downloaderType == CheckUpdateResult.DownloadType.ChromeDownload.value) {
        action()
    } else {
        // Android 13+ uses the media permission, older versions the storage permission.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_VIDEO
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        sendAction(PermissionRequestEvent(permission, action))
    }
}
