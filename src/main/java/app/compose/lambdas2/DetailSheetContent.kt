package app.compose.lambdas2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.core.LibraryCalls
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import detailcontent.BugReportSheet
import app.detail.composables.DownloadBottomSheet
import app.detail.composables.EpisodeListData
import app.detail.composables.RateCommentBottomSheet
import app.detail.composables.SeasonBottomSheet
import app.detail.composables.sortBottomSheet
import app.event.ItemsResult
import app.pelnomex.support.ConnectivityUtils

/**
 * Either the content of the movie detail bottom sheet (kind 0) or the pager snap
 * position calculation (kind 1).
 */
class DetailSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * kind picks the branch that invoke runs. The meaning of first, second and value depends on
     * it, and the casts in invoke rely on each constructor filling them in the matching order.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val value: Float

    /**
     * Pager form: invoke must receive three Floats, and the threshold stored in value is passed
     * along with them.
     */
    constructor(pagerState: PagerState, layoutDirection: LayoutDirection, threshold: Float) {
        kind = 1
        first = pagerState
        second = layoutDirection
        value = threshold
    }

    /**
     * Sheet form: topPadding (the status bar's height) is a raw dp amount kept as a Float, and
     * viewModel is read on every composition to choose which sheet to show.
     */
    constructor(bannerState: MessageBannerState, topPadding: Float, viewModel: MovieDetailViewModel) {
        kind = 0
        first = bannerState
        value = topPadding
        second = viewModel
    }

    /**
     * For kind 0, p1 is ignored, p2 is the Composer and p3 is the changed bitmask. For kind 1, all
     * three are Floats. Any other argument types fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val bannerState = first as MessageBannerState
                val viewModel = second as MovieDetailViewModel
                val content: @Composable () -> Unit = { MovieDetailBottomSheetContent(bannerState, Dp(value), viewModel) }
                // The cast lets the composable lambda run with the composer and changed flags passed in.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
                return Unit
            }
            else -> {
                val pagerState = first as PagerState
                val layoutDirection = second as LayoutDirection
                // Velocity and both bounds arrive as call-time Floats. Only the threshold is fixed
                // at construction.
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                return LibraryCalls.call(
                    PagerDefaults::class.java, "flingBehavior\$lambda\$1\$0",
                    pagerState, layoutDirection, value, velocity, lowerBound, upperBound
                )
            }
        }
    }
}

/**
 * The open bottom sheet of the title page, by the state's sheet type, under the message banner;
 * the banner sits 16dp below the given top padding.
 */
@Composable
fun MovieDetailBottomSheetContent(bannerState: MessageBannerState, topPadding: Dp, viewModel: MovieDetailViewModel) {
    MessageBannerHost(hostState = bannerState, modifier = Modifier.padding(top = 16.dp + topPadding), motion = MessageBannerMotion.Soft)
    val state = viewModel.state.value
    when (state.bottomSheetType) {
        BottomSheetType.SEASON -> {
            // contentState may hold something other than ItemsResult. In that case no season data
            // is found here, and the sheet gets an empty season list with index 0.
            val seasonData = (state.contentState.state as? ItemsResult)?.items.orEmpty()
                .filterIsInstance<EpisodeList>().firstOrNull()?.data ?: EpisodeListData(emptyList(), 0)
            val onSeasonSelect = remember(viewModel) { DetailEventCallback(viewModel, 0) }
            SeasonBottomSheet(state.title, seasonData, onSeasonSelect)
        }
        BottomSheetType.BUG_REPORT -> {
            val onDescriptionChange = remember(viewModel) { DetailEventCallback(viewModel, 1) }
            val onIssueClick = remember(viewModel) { DetailEventCallback(viewModel, 2) }
            val onSubmit = remember(viewModel) { DetailActionLambda(viewModel, 3) }
            BugReportSheet(null, state.title, state.bugReport, onDescriptionChange, onIssueClick, { onSubmit() })
        }
        BottomSheetType.RATE_COMMENT -> {
            val onClose = remember(viewModel) { DetailActionLambda(viewModel, 4) }
            val onRatingChange = remember(viewModel) { DetailEventCallback(viewModel, 3) }
            val onCommentChange = remember(viewModel) { DetailEventCallback(viewModel, 4) }
            val onSubmit = remember(viewModel) { DetailActionLambda(viewModel, 5) }
            RateCommentBottomSheet(
                imageUrl = state.image, rating = state.rateCommentData.rate, comment = state.rateCommentData.comment,
                submitEnabled = state.rateCommentData.enableSubmitButton, onClose = { onClose() }, onRateChange = onRatingChange,
                onCommentChange = onCommentChange, onSubmitClick = { onSubmit() }
            )
        }
        BottomSheetType.DOWNLOAD -> {
            // A movie's sheet is titled with the movie; an episode's names the episode number and
            // then the season title.
            val title = if (state.isMovie) {
                state.title
            } else {
                stringResource(
                    R.string.download_sheet_episode_subtitle,
                    ConnectivityUtils.formatNumber(state.currentDownloadEpisodeNumber.toString()),
                    state.currentDownloadSeasonTitle
                )
            }
            val onDownload = remember(viewModel) { DetailEventCallback(viewModel, 5) }
            DownloadBottomSheet(title, state.downloadData, onDownload)
        }
        BottomSheetType.SORT -> {
            val onSort = remember(viewModel) { DetailEventCallback(viewModel, 6) }
            sortBottomSheet(state.title, state.isDescendingOrder, onSort)
        }
        // Any other sheet type emits an empty Box, so the sheet always has content.
        else -> Box(Modifier)
    }
}
