package app.compose.lambdas2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.MessageBannerHost
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import detailcontent.BugReportSheet
import app.detail.composables.DownloadBottomSheet
import app.detail.composables.EpisodeListData
import detailsheet.RenderRateCommentSheet
import detailsheet.SeasonBottomSheet
import detailsheet.SortBottomSheet
import app.event.ItemsResult
import support.NumberFormatter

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
     * Sheet form: bottomPadding is a raw dp amount kept as a Float, and viewModel is read on every
     * composition to choose which sheet to show.
     */
    constructor(bannerState: MessageBannerState, bottomPadding: Float, viewModel: MovieDetailViewModel) {
        kind = 0
        first = bannerState
        value = bottomPadding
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
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body is skipped only when changed and 0x11 equals 16. In that case
                // skipToGroupEnd keeps the previous output instead of re-emitting it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Trace start and end are both guarded by the same check, so a section is
                    // closed only if it was opened.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            343796386, changed, -1,
                            "com.pelnomex.app.selvoro.detail.MovieDetailScreen.<anonymous> (MovieDetail.kt:405)"
                        )
                    }
                    // The banner sits 16dp above the given padding. For example, a value of 24f
                    // gives 40.dp.
                    val padding = 16.dp + Dp(value)
                    MessageBannerHost(bannerState, padding, null, composer, 0)
                    // Each sheet type opens its own replace group with a distinct key. Switching
                    // type therefore discards the old sheet's remembered slots instead of reusing
                    // them positionally.
                    when (viewModel.state.value.bottomSheetType) {
                        BottomSheetType.SEASON -> {
                            composer.startReplaceGroup(-1458557213)
                            val title = viewModel.state.value.title
                            // contentState may hold something other than ItemsResult. In that case
                            // no season data is found here.
                            val itemsResult = viewModel.state.value.contentState.value as? ItemsResult<*>
                            var seasonData: EpisodeListData? = null
                            if (itemsResult != null) {
                                val episodeList = K8.u.L(
                                    (itemsResult.data as Iterable<*>).filterIsInstance<EpisodeList>()
                                ) as EpisodeList?
                                if (episodeList != null) {
                                    seasonData = episodeList.data
                                }
                            }
                            // SeasonBottomSheet always receives non-null data; the fallback is an
                            // empty season list with index 0.
                            if (seasonData == null) {
                                seasonData = EpisodeListData(emptyList(), 0)
                            }
                            // A callback is rebuilt only when the viewModel instance changes or
                            // the slot is still empty on first composition. Otherwise the same
                            // lambda instance is reused across recompositions.
                            val changedInstance = composer.changedInstance(viewModel)
                            var onSeasonSelect = composer.rememberedValue()
                            if (changedInstance || onSeasonSelect === Composer.Empty) {
                                onSeasonSelect = SheetValueAction(viewModel, 0)
                                composer.updateRememberedValue(onSeasonSelect)
                            }
                            SeasonBottomSheet(title, seasonData, onSeasonSelect as (Any?) -> Any?, composer, 0)
                            composer.endReplaceGroup()
                        }
                        BottomSheetType.BUG_REPORT -> {
                            composer.startReplaceGroup(-1457878716)
                            val title = viewModel.state.value.title
                            val bugReport = viewModel.state.value.bugReport
                            // The three remembered callbacks are stored in slot order. The
                            // rememberedValue calls must keep this sequence, or each callback
                            // would read another one's slot.
                            val changedInstance = composer.changedInstance(viewModel)
                            var onClose = composer.rememberedValue()
                            if (changedInstance || onClose === Composer.Empty) {
                                onClose = SheetValueAction(viewModel, 1)
                                composer.updateRememberedValue(onClose)
                            }
                            val onCloseAction = onClose as (Any?) -> Any?
                            val changedInstance1 = composer.changedInstance(viewModel)
                            var onSubmit = composer.rememberedValue()
                            if (changedInstance1 || onSubmit === Composer.Empty) {
                                onSubmit = SheetValueAction(viewModel, 2)
                                composer.updateRememberedValue(onSubmit)
                            }
                            val onSubmitAction = onSubmit as (Any?) -> Any?
                            val changedInstance2 = composer.changedInstance(viewModel)
                            var onCancel = composer.rememberedValue()
                            if (changedInstance2 || onCancel === Composer.Empty) {
                                // Close, submit and cancel are separate SheetValueAction and
                                // SheetAction instances, selected by index 1, 2 and 3.
                                onCancel = SheetAction(viewModel, 3)
                                composer.updateRememberedValue(onCancel)
                            }
                            BugReportSheet(
                                null, title, bugReport, onCloseAction, onSubmitAction,
                                onCancel as () -> Any?, composer, 0
                            )
                            composer.endReplaceGroup()
                        }
                        BottomSheetType.RATE_COMMENT -> {
                            composer.startReplaceGroup(-1457217951)
                            val subtitle = viewModel.state.value.subtitle
                            val rating = viewModel.state.value.rateCommentData.rating
                            val comment = viewModel.state.value.rateCommentData.comment
                            val isSending = viewModel.state.value.rateCommentData.isSending
                            val changedInstance = composer.changedInstance(viewModel)
                            // Each remembered callback is paired with its own changedInstance
                            // check, so every slot is refreshed independently when the viewModel
                            // changes.
                            var onClose = composer.rememberedValue()
                            if (changedInstance || onClose === Composer.Empty) {
                                onClose = SheetAction(viewModel, 4)
                                composer.updateRememberedValue(onClose)
                            }
                            val onCloseAction = onClose as () -> Any?
                            val changedInstance1 = composer.changedInstance(viewModel)
                            var onRatingChange = composer.rememberedValue()
                            if (changedInstance1 || onRatingChange === Composer.Empty) {
                                onRatingChange = SheetValueAction(viewModel, 3)
                                composer.updateRememberedValue(onRatingChange)
                            }
                            val onRatingChangeAction = onRatingChange as (Any?) -> Any?
                            val changedInstance2 = composer.changedInstance(viewModel)
                            var onCommentChange = composer.rememberedValue()
                            if (changedInstance2 || onCommentChange === Composer.Empty) {
                                onCommentChange = SheetValueAction(viewModel, 4)
                                composer.updateRememberedValue(onCommentChange)
                            }
                            val onCommentChangeAction = onCommentChange as (Any?) -> Any?
                            val changedInstance3 = composer.changedInstance(viewModel)
                            var onSubmit = composer.rememberedValue()
                            if (changedInstance3 || onSubmit === Composer.Empty) {
                                onSubmit = SheetAction(viewModel, 5)
                                composer.updateRememberedValue(onSubmit)
                            }
                            RenderRateCommentSheet(
                                null, subtitle, rating, comment, isSending, onCloseAction,
                                onRatingChangeAction, onCommentChangeAction, onSubmit as () -> Any?, composer, 0
                            )
                            composer.endReplaceGroup()
                        }
                        BottomSheetType.DOWNLOAD -> {
                            composer.startReplaceGroup(-1456184287)
                            val title: String
                            if (viewModel.state.value.isDownloadFinished) {
                                // This empty group balances the else branch, which calls
                                // stringResource inside a group. Both branches must start and end
                                // exactly one group.
                                composer.startReplaceGroup(-1456108368)
                                composer.endReplaceGroup()
                                title = viewModel.state.value.title
                            } else {
                                composer.startReplaceGroup(-1456014314)
                                // The subtitle gets two arguments in this order: the formatted
                                // episode number, then the season title.
                                title = stringResource(
                                    R.string.download_sheet_episode_subtitle,
                                    arrayOf<Any?>(
                                        NumberFormatter.format(viewModel.state.value.currentDownloadEpisodeNumber.toString()),
                                        viewModel.state.value.currentDownloadSeasonTitle
                                    ),
                                    composer, 0
                                )
                                composer.endReplaceGroup()
                            }
                            val downloadData = viewModel.state.value.downloadData
                            val changedInstance = composer.changedInstance(viewModel)
                            var onDownload = composer.rememberedValue()
                            if (changedInstance || onDownload === Composer.Empty) {
                                onDownload = SheetValueAction(viewModel, 5)
                                composer.updateRememberedValue(onDownload)
                            }
                            DownloadBottomSheet(title, downloadData, onDownload as (Any?) -> Any?, null, composer, 0)
                            composer.endReplaceGroup()
                        }
                        BottomSheetType.SORT -> {
                            composer.startReplaceGroup(-1455024453)
                            val title = viewModel.state.value.title
                            val isDescendingOrder = viewModel.state.value.isDescendingOrder
                            val changedInstance = composer.changedInstance(viewModel)
                            var onSort = composer.rememberedValue()
                            if (changedInstance || onSort === Composer.Empty) {
                                onSort = SheetValueAction(viewModel, 6)
                                composer.updateRememberedValue(onSort)
                            }
                            SortBottomSheet(title, isDescendingOrder, onSort as (Any?) -> Any?, composer, 0)
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Any other sheet type emits an empty Box, so the sheet always has
                            // content.
                            composer.startReplaceGroup(-1454622848)
                            Box(Modifier, composer, 6)
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed, so the previously composed sheet is kept as is.
                    composer.skipToGroupEnd()
                }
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
                return PagerDefaults.a(pagerState, layoutDirection, value, velocity, lowerBound, upperBound)
            }
        }
    }
}
