/*
 * One class serves as several unrelated lambdas, and its caseIndex, fixed at construction, picks
 * which behaviour runs with the three captured values. Kinds 1 and 2 compute staggered-grid slots
 * from density and constraints, kind 3 forwards one cursor-handle drag step to dragCursorHandle,
 * and kind 4 turns player-screen lifecycle events into stop and resume intents for the view model.
 * Kinds 0 and 5 and the error card are drawn through Content() instead, which invoke passes over.
 * Every call re-casts the captured values, so the caller must pair each caseIndex with values of
 * the matching types. The file-level suppression lets the code reach library-internal members such
 * as the text field selection state's handle dragging.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.foundation.text.Handle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.pelnomex.support.ConnectivityUtils
import app.navigation.HomeBottomBar
import app.network.constants.PlaybackStats
import app.player.compose.ComposeContentLambda
import app.player.options.TrackOption
import app.player.state.OnStop as OnStopEvent
import playerscreen.PlaybackStarted as ResumeIntent
import app.ui.theme.ThemeTokenColors as ThemeTokens
import app.ui.theme2.AppFonts
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.player_v2.PlayerData
import com.pelnomex.app.player_v2.PlayerScreenViewModel
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda; [caseIndex] selects which body runs with the captured values.
 */
class ScreenComposeLambda(
    @JvmField val captured1: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The composable kinds: 0 the home bottom bar, 5 the quality options popup, any other kind
     * outside 1-4 the inline error message.
     */
    @Composable
    fun Content() {
        // Only 0 and 5 have their own branches, so every other caseIndex reaches the error-card
        // branch, whose casts expect a Modifier and two Strings.
        when (caseIndex) {
            0 -> {
                // Reading value during composition subscribes this composable, so flipping the
                // state adds or removes the bar on the next recomposition.
                val bottomNavigationVisible = captured1 as MutableState<Boolean>
                val navController = captured2 as NavHostController
                val sharedViewModel = captured3 as SharedViewModel
                // When false, nothing is emitted, so the bar leaves composition entirely rather
                // than being hidden.
                if (bottomNavigationVisible.value) {
                    HomeBottomBar(
                        navController = navController,
                        compactNav = (sharedViewModel.state.value as SharedViewState).isParentalControlActive
                    )
                }
            }
            5 -> {
                val onDismissRequest = captured1 as () -> Unit
                val trackOption = captured2 as TrackOption
                val onClick = captured3 as (TrackOption) -> Unit
                // This is read from LocalContext.current on each composition of this branch and is
                // passed on as the third argument of the content lambda.
                val devEnvironment = ConnectivityUtils.isConnected(LocalContext.current)
                // A focusable popup receives the back key and outside clicks, which route to
                // onDismissRequest.
                val popUpProperties = PopupProperties(focusable = true)
                // The offset is in pixels, so the popup sits 150 px below its default anchor
                // whatever the screen density.
                Popup(
                    offset = IntOffset(0, 150),
                    onDismissRequest = onDismissRequest,
                    properties = popUpProperties,
                    content = { ComposeContentLambda(trackOption, onClick, devEnvironment, 1).invoke() }
                )
            }
            else -> {
                val modifier = captured1 as Modifier
                val message = captured2 as String
                val title = captured3 as String
                // Modifier order matters here: clip comes before background so the fill takes the
                // rounded shape, the border is drawn on that shape, and padding comes last so the
                // 16 dp gap sits inside the border. The polite live region makes accessibility
                // services announce the card when its text changes.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .clip(ThemeTokens.largeShape)
                        .background(ThemeTokens.darkInk)
                        .border(1.dp, ThemeTokens.successTint, ThemeTokens.largeShape)
                        .semantics { liveRegion = LiveRegionMode.Polite }
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Icon and title on one line, message indented below
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // contentDescription is null because the title text beside the icon
                        // already carries the meaning for accessibility.
                        Icon(
                            imageVector = Icons.Outlined.ErrorOutline,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = ThemeTokens.successTint
                        )
                        // The 24 dp icon plus this 8 dp gap put the title 32 dp from the card's
                        // content edge.
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = title,
                            color = ThemeTokens.successTint,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.appFontFamily
                        )
                    }
                    // Start padding of 32 dp equals the icon width plus the spacer, so the message
                    // lines up under the title rather than under the icon.
                    Text(
                        text = message,
                        modifier = Modifier.padding(start = 32.dp, top = 8.dp),
                        color = ThemeTokens.infoSoft,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.appFontFamily
                    )
                }
            }
        }
    }

    /**
     * caseIndex fixes the expected types of the captured values and both parameters; a mismatch
     * fails at the casts with ClassCastException.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        // Kinds 1 and 2 return a LazyStaggeredGridSlots, kind 3 returns whatever dragCursorHandle
        // returns, and every other kind returns Unit.
        return when (caseIndex) {
            1 -> {
                // The staggered grid's column slots: cell sizes for the width inside the content
                // padding, placed by the arrangement.
                val contentPadding = captured1 as PaddingValues
                val columns = captured2 as StaggeredGridCells
                val arrangement = captured3 as Arrangement.Horizontal
                val density = param1 as Density
                val constraints = param2 as Constraints
                with(density) {
                    // Padding is summed in Dp and only then rounded, with start and end resolved
                    // under a fixed Ltr direction. For example, maxWidth 1080 and 16 dp on each
                    // side at density 2.75 give 88 px, leaving 992.
                    val available = constraints.maxWidth - (contentPadding.calculateStartPadding(LayoutDirection.Ltr) + contentPadding.calculateEndPadding(LayoutDirection.Ltr)).roundToPx()
                    // The cells type divides the available width among the columns minus the gaps.
                    // For example, two fixed columns with a 22 px spacing split 992 into (992 -
                    // 22) / 2 = 485 each.
                    val sizes = with(columns) { calculateCrossAxisCellSizes(available, arrangement.spacing.roundToPx()) }
                    // arrange fills this array in place with each column's start offset, so its
                    // size must equal the number of cells.
                    val positions = IntArray(sizes.size)
                    // With a spacedBy arrangement, sizes 485 and 485 get positions 0 and 485 + 22
                    // = 507.
                    with(arrangement) { arrange(available, sizes, LayoutDirection.Ltr, positions) }
                    LazyStaggeredGridSlots(positions, sizes)
                }
            }
            2 -> {
                // The row slots of a horizontal staggered grid, by the height.
                val contentPadding = captured1 as PaddingValues
                val rows = captured2 as StaggeredGridCells
                val arrangement = captured3 as Arrangement.Vertical
                val density = param1 as Density
                val constraints = param2 as Constraints
                with(density) {
                    // Top and bottom padding need no layout direction, so the height case has
                    // nothing to resolve.
                    val available = constraints.maxHeight - (contentPadding.calculateTopPadding() + contentPadding.calculateBottomPadding()).roundToPx()
                    val sizes = with(rows) { calculateCrossAxisCellSizes(available, arrangement.spacing.roundToPx()) }
                    val positions = IntArray(sizes.size)
                    // The vertical arrange takes no layout direction, unlike the horizontal one.
                    with(arrangement) { arrange(available, sizes, positions) }
                    LazyStaggeredGridSlots(positions, sizes)
                }
            }
            3 -> {
                // The two Ref.LongRef values persist across calls, so drag state accumulates from
                // one drag event to the next.
                dragCursorHandle(
                    captured1 as Ref.LongRef,
                    captured2 as TextFieldSelectionState,
                    captured3 as Ref.LongRef,
                    param1 as PointerInputChange,
                    param2 as Offset
                )
            }
            4 -> {
                val stats = captured1 as PlaybackStats
                val playerData = captured2 as PlayerData
                val playerViewModel = captured3 as PlayerScreenViewModel
                // The owner is only type-checked; the handling depends on the event alone.
                param1 as LifecycleOwner
                val event = param2 as Lifecycle.Event
                Log.d("PlayerScreen", "OnLifecycleEvent: Received lifecycle event: $event")
                // Playback progress is reported only on ON_STOP, and not on ON_PAUSE, which merely
                // logs.
                if (event == Lifecycle.Event.ON_STOP) {
                    val player = stats.player
                    Log.d("PlayerScreen", "OnLifecycleEvent: ON_STOP - Player stopping, isPlayingAd: ${player.isPlayingAd}")
                    // While isPlayingAd is true, no stop event is sent, so that stop leaves the
                    // view model's saved progress untouched.
                    if (!player.isPlayingAd) {
                        // For a series, the season is looked up at index episodeNumber in
                        // allEpisodesSeasonNumbers. If that list is null or too short, the same
                        // index is tried in allEpisodesSeasonIndices. For example, episodeNumber 3
                        // with a two-element season list falls through to the indices list, and
                        // the result is null if that also fails. Non-series content always gets
                        // null.
                        val seasonNumber = if (playerData.type == PlayerData.Type.SERIES) {
                            playerData.allEpisodesSeasonNumbers
                                ?.let { seasons ->
                                    seasons.getOrNull(playerData.episodeNumber)
                                }
                                ?: playerData.allEpisodesSeasonIndices?.let { indices ->
                                    indices.getOrNull(playerData.episodeNumber)
                                }
                        } else null
                        Log.d("PlayerScreen", "OnLifecycleEvent: Saving player state - position: ${player.currentPosition}, duration: ${player.duration}")
                        // isTv is always false here, and the episode is set only for a series,
                        // matching how the season was resolved.
                        val onStopEvent = OnStopEvent(
                            id = playerData.id,
                            watchTime = player.currentPosition,
                            totalDuration = player.duration,
                            isTv = false,
                            season = seasonNumber,
                            episode = if (playerData.type == PlayerData.Type.SERIES) playerData.episodeNumber else null,
                            imageUrl = playerData.imageUrl,
                            title = playerData.title,
                            videoUri = playerData.videoUri,
                            subtitleUri = playerData.subtitleUri,
                            genres = playerData.genres,
                            type = playerData.type.toString(),
                            downloadLinks = playerData.downloadLinks,
                            seriesId = playerData.seriesId,
                            seriesPlayerData = playerData.seriesPlayerData,
                            playSource = playerData.playSource,
                            entrySourcePage = playerData.entrySourcePage,
                            entrySourceSection = playerData.entrySourceSection
                        )
                        // The view model receives the whole content description together with the
                        // position, so it can store progress without looking the title up again.
                        playerViewModel.onIntent(onStopEvent)
                    } else {
                        Log.d("PlayerScreen", "OnLifecycleEvent: Skipping save - player is playing ad")
                    }
                }
                // Tracking restarts only if the player is already playing on resume; a player left
                // paused sends no intent.
                if (event == Lifecycle.Event.ON_RESUME) {
                    Log.d("PlayerScreen", "OnLifecycleEvent: ON_RESUME - Player resuming, isPlaying: ${stats.player.isPlaying}")
                    if (stats.player.isPlaying) {
                        playerViewModel.onIntent(ResumeIntent)
                        Log.d("PlayerScreen", "OnLifecycleEvent: Started watch time tracking")
                    }
                }
                if (event == Lifecycle.Event.ON_PAUSE) {
                    Log.d("PlayerScreen", "OnLifecycleEvent: ON_PAUSE - Player pausing")
                }
                if (event == Lifecycle.Event.ON_START) {
                    Log.d("PlayerScreen", "OnLifecycleEvent: ON_START - Player starting")
                }
                // Unit is the value this lambda returns for every lifecycle event.
                Unit
            }
            // The composable kinds (0, 5 and the rest) draw through Content().
            else -> Unit
        }
    }
}

/**
 * One drag step of a text field's cursor handle: the cursor moves to the text offset under the
 * dragged handle; the library's own drag lambda, which it keeps private.
 */
private fun dragCursorHandle(
    cursorDragDelta: Ref.LongRef,
    state: TextFieldSelectionState,
    cursorDragStart: Ref.LongRef,
    change: PointerInputChange,
    dragAmount: Offset
) {
    // The running drag total is kept as Offset's packed Long in the shared ref, so each call adds
    // its step. For example, (10, 0) plus (5, 2) stores (15, 2).
    cursorDragDelta.element = (Offset(cursorDragDelta.element) + dragAmount).packedValue
    // The handle's position is the stored drag start plus the accumulated delta. For example,
    // start (100, 40) and delta (15, 2) give (115, 42).
    state.updateHandleDragging(Handle.Cursor, Offset(cursorDragStart.element) + Offset(cursorDragDelta.element))
    // Without a text layout, the handle position is still updated, but the cursor does not move
    // and the change is not consumed.
    val layoutResult = state.textLayoutState.layoutResult ?: return
    // The result is a collapsed range at the character offset nearest the dragged handle position.
    val newSelection = TextRange(layoutResult.getOffsetForPosition(state.handleDragPosition))
    // When the offset is unchanged, the step returns before consuming or vibrating, so haptic
    // feedback fires only when the cursor lands on a new offset.
    if (newSelection == state.textFieldState.visualText.selection) return
    // Consuming the change keeps other pointer handlers from acting on this drag step.
    change.consume()
    state.hapticFeedBack?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    // The cursor is moved in the field's state only after feedback, and only on an actual change
    // of offset.
    state.textFieldState.selectCharsIn(newSelection)
}
