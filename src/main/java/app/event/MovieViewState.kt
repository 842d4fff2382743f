/*
 * Immutable state for a movie or series detail screen, implementing UiState. It bundles the loaded
 * content, login status, the open bottom sheet, episode sort order, bug report, comment and rating
 * data, and download progress. Since every property is a val, updates are made by copying with
 * changed fields.
 */
package app.event

import app.errors.UiState
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import report.BugReport
import download.DownloadList

data class MovieViewState(
    val contentState: Content,
    val id: String,
    val title: String,
    val image: String,
    val isMovie: Boolean,
    val isLoggedIn: Boolean,
    val bottomSheetType: BottomSheetType,
    val isDescendingOrder: Boolean,
    val hasAction: Boolean,
    val bugReport: BugReport,
    val comment: String,
    val rateCommentData: RateCommentData,
    val downloadData: DownloadList,
    val currentDownloadEpisodeNumber: Int,
    val currentDownloadSeasonTitle: String,
) : UiState
