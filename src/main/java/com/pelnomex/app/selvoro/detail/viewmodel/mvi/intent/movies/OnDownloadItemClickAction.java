/*
 * Handles a tap on a download option in the detail screen. invoke reads the header from the first
 * list item and launches tracking of the download start. Unless the URL is already downloaded, it
 * then starts the download in the way the update config's download type selects, and finally shows
 * a success or error message. A whole-title download uses episode number zero and an empty episode
 * string, while an episode passes its number as text. The storage helper must be
 * StoragePermissionsImpl, since it is cast to that type for its context and its downloaded check.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent.movies;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineLauncher;

import app.download.DownloadItem;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.pelnomex.support.ContentState;
import app.compose.lambdas2.Header2;
import app.compose.lambdas2.ListItem;
import app.event.MovieViewState;
import app.event.ItemsResult;
import app.event.ShowMessage;

import com.pelnomex.app.core.entity.CheckUpdateResult;
import com.pelnomex.app.core.feedback.FeedbackType;
import com.pelnomex.app.core.service.CustomDownloadStarter;
import com.pelnomex.app.selvoro.R;
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel;

import feedback.FeedbackMessage;
import feedback.ResourceFeedbackPayload;

import kotlin.Unit;

import downloads.StoragePermissions;
import downloads.StoragePermissionsImpl;

/**
 * The values stored here come from the click, while the view model state is read fresh on each
 * invoke.
 */
public final class OnDownloadItemClickAction implements Function0 {
    public final String title;
    public final int episodeNumber;
    public final DownloadItem downloadInfo;
    public final MovieDetailViewModel viewModel;

    public OnDownloadItemClickAction(int i, DownloadItem downloadItem, MovieDetailViewModel movieDetailViewModel, String str) {
        this.viewModel = movieDetailViewModel;
        this.episodeNumber = i;
        this.title = str;
        this.downloadInfo = downloadItem;
    }

    @Override
    public final Object invoke() {
        boolean started = false;
        MovieDetailViewModel movieDetailViewModel = this.viewModel;
        MutableState state = movieDetailViewModel.getState();
        StoragePermissions storagePermissions = movieDetailViewModel.getRemoteConfig();
        // The header is found only when content has loaded as an ItemsResult whose first item is a
        // Header2; otherwise it stays null and is still passed to tracking.
        ContentState contentState = ((MovieViewState) state.getValue()).getContentState().getState();
        ItemsResult itemsResult = null;
        if (contentState instanceof ItemsResult) {
            itemsResult = (ItemsResult) contentState;
        }
        ListItem listItem = null;
        if (itemsResult != null) {
            listItem = (ListItem) CollectionsKt.firstOrNull(itemsResult.items);
        }
        Header2 header2 = null;
        if (listItem instanceof Header2) {
            header2 = (Header2) listItem;
        }
        final Header2 downloadedHeader = header2;
        // Tracking is launched before the download attempt and whatever its outcome, so a download
        // that then fails to start is still tracked.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(movieDetailViewModel), null, null, (scope, continuation) -> {
            OnGrantedDownloadKt.trackDownloadStarted(movieDetailViewModel, downloadedHeader, this.episodeNumber, this.downloadInfo);
            return Unit.INSTANCE;
        }, 3);
        // Zero marks a download of the whole title, and the starter then gets an empty episode
        // string.
        if (this.episodeNumber == 0) {
            String str = ((MovieViewState) movieDetailViewModel.getState().getValue()).getId();
            StoragePermissionsImpl storagePermissionsImpl = (StoragePermissionsImpl) storagePermissions;
            // A URL that is already downloaded counts as started, so the user sees the success
            // message without a second download.
            if (!storagePermissionsImpl.isDownloaded(this.downloadInfo.url)) {
                Context context = storagePermissionsImpl.context;
                CustomDownloadStarter downloadStarter = new CustomDownloadStarter(context, this.title, str, this.downloadInfo.url, this.downloadInfo.label, "");
                // The Android download manager and the custom app manager both use startDownload,
                // and Chrome download opens the link in a browser; any other type leaves started
                // false, which ends in the error message.
                int downloadType = CheckUpdateResult.Companion.getDefaultInstance().getDownloadType();
                if (downloadType != CheckUpdateResult.DownloadType.AndroidDownloadManager.getValue()
                        && downloadType != CheckUpdateResult.DownloadType.CustomAppDownloadManager.getValue()) {
                    if (downloadType == CheckUpdateResult.DownloadType.ChromeDownload.getValue()) {
                        started = downloadStarter.openInBrowser();
                    }
                } else {
                    started = downloadStarter.startDownload();
                }
            } else {
                started = true;
            }
        } else {
            String str2 = ((MovieViewState) movieDetailViewModel.getState().getValue()).getId();
            StoragePermissionsImpl storagePermissionsImpl = (StoragePermissionsImpl) storagePermissions;
            if (!storagePermissionsImpl.isDownloaded(this.downloadInfo.url)) {
                Context context = storagePermissionsImpl.context;
                // This is the same flow as the title branch, except that the episode number goes
                // in as text, so episode 3 becomes "3".
                CustomDownloadStarter downloadStarter = new CustomDownloadStarter(context, this.title, str2, this.downloadInfo.url, this.downloadInfo.label, String.valueOf(this.episodeNumber));
                int downloadType = CheckUpdateResult.Companion.getDefaultInstance().getDownloadType();
                if (downloadType != CheckUpdateResult.DownloadType.AndroidDownloadManager.getValue()
                        && downloadType != CheckUpdateResult.DownloadType.CustomAppDownloadManager.getValue()) {
                    if (downloadType == CheckUpdateResult.DownloadType.ChromeDownload.getValue()) {
                        started = downloadStarter.openInBrowser();
                    }
                } else {
                    started = downloadStarter.startDownload();
                }
            } else {
                started = true;
            }
        }
        // started is true only when the file was already present or the chosen starter reported
        // success.
        if (started) {
            final int download_started = R.string.download_started;
            movieDetailViewModel.sendAction(new ShowMessage(new FeedbackMessage(FeedbackType.Success, new ResourceFeedbackPayload(download_started))));
        } else {
            final int download_not_started = R.string.download_not_started;
            movieDetailViewModel.sendAction(new ShowMessage(new FeedbackMessage(FeedbackType.Error, new ResourceFeedbackPayload(download_not_started))));
        }
        return Unit.INSTANCE;
    }
}
