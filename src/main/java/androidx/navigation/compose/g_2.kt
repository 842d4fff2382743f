/*
 * Packs three single-argument callbacks into one function object: each constructor fixes kind to
 * 0, 1 or 2 and stores its captured values in generic fields. invoke casts those fields back to
 * the types its branch expects. Kind 0 forwards them with an AnimatedContentTransitionScope to
 * NavHostKt.d. Kind 1 applies a chosen playback speed and resets the settings menu. Kind 2 fills a
 * LazyListScope with a header and one row per home item. Because a field read as the wrong type
 * throws ClassCastException, each constructor's field layout must match its branch.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import com.pelnomex.app.ui_home.HomeViewModel
import composables.ComposeLambda
import app.ui.home.DataState
import home2.HomeItemRenderer
import homestate.HomeStateHolder
import app.profile.event.ListItemGetter

// Several lambda bodies share this class; [kind] selects which one runs.
class g_2 : (Any?) -> Any? {

    /**
     * Set once per constructor to 0, 1 or 2, and the only value invoke switches on.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Function<*>
    val fourth: Any?
    val fifth: Any?
    val onSelect: (Any?) -> Any?
    val onSpeedChange: (Any?) -> Any?

    constructor(
        floatMap: MutableObjectFloatMap<*>,
        navigator: ComposeNavigator,
        onSelect: (Any?) -> Any?,
        onSpeedChange: (Any?) -> Any?,
        showBannerState: (Any?) -> Any?,
        smartReelServerId: State<*>,
        showToastState: MutableState<*>
    ) {
        this.kind = 0
        this.first = floatMap
        this.second = navigator
        this.onSelect = onSelect
        this.onSpeedChange = onSpeedChange
        this.third = showBannerState
        this.fourth = smartReelServerId
        this.fifth = showToastState
    }

    /**
     * Kind 1 stores speedState in fifth and settingsState in fourth, the reverse of parameter
     * order, and branch 1 relies on exactly this mapping.
     */
    constructor(
        onEvent: (Any?, Any?, Any?) -> Any?,
        onSelect: (Any?) -> Any?,
        onSpeedChange: (Any?) -> Any?,
        player: ExoPlayer,
        onSettingsStateChange: (Any?) -> Any?,
        speedState: MutableState<*>,
        settingsState: MutableState<*>
    ) {
        this.kind = 1
        this.first = onEvent
        this.onSelect = onSelect
        this.onSpeedChange = onSpeedChange
        this.second = player
        this.third = onSettingsStateChange
        this.fifth = speedState
        this.fourth = settingsState
    }

    /**
     * Kind 2 keeps both X8.o values and the Context only to pass them on unchanged to
     * HomeItemRenderer.
     */
    constructor(
        playlists: HomeStateHolder,
        topRated: HomeViewModel,
        subscription: X8.o,
        inflater: X8.o,
        isPostedLoading: Context,
        onSelect: (Any?) -> Any?,
        onSpeedChange: (Any?) -> Any?
    ) {
        this.kind = 2
        this.first = playlists
        this.second = topRated
        this.third = subscription
        this.fourth = inflater
        this.fifth = isPostedLoading
        this.onSelect = onSelect
        this.onSpeedChange = onSpeedChange
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // arg must be an AnimatedContentTransitionScope, and NavHostKt.d's result is returned
            // as is.
            0 -> {
                NavHostKt.d(
                    first as MutableObjectFloatMap<*>,
                    second as ComposeNavigator,
                    onSelect,
                    onSpeedChange,
                    third as (Any?) -> Any?,
                    fourth as State<*>,
                    fifth as MutableState<*>,
                    arg as AnimatedContentTransitionScope<*>
                )
            }
            // arg must be a Float. Example: 1.5f emits "ChangeSpeed" through onEvent and onSelect,
            // writes 1.5 into speedState, reports it via onSpeedChange and sets the player to
            // 1.5x, in that order.
            1 -> {
                val speed = arg as Float
                (first as (Any?, Any?, Any?) -> Any?)("ChangeSpeed", null, null)
                onSelect("ChangeSpeed")
                (fifth as MutableState<Any?>).value = speed
                onSpeedChange(speed)
                (second as ExoPlayer).setPlaybackParameters(PlaybackParameters(speed))
                // After a speed is picked, both the settings state and its callback receive
                // MAIN_MENU, so the menu returns to its top level.
                val state = VideoSettingsState.MAIN_MENU
                (fourth as MutableState<Any?>).value = state
                (third as (Any?) -> Any?)(state)
                Unit
            }
            else -> {
                // Kind 2, or any kind other than 0 or 1, lands here, with arg as the lazy list's
                // builder scope.
                val lc = arg as LazyListScope
                val listState = first as HomeStateHolder
                val homeViewModel = second as HomeViewModel
                // The header row is emitted even when the list is empty.
                lc.item(
                    content = composableLambdaInstance(
                        -1984842760, true,
                        ComposeLambda(homeViewModel, 11)
                    )
                )
                // The holder must also be a DataState, or this cast throws.
                val listData = (listState as DataState).data
                // One row per element with a null key, so rows are identified by position: 5
                // elements give 5 rows after the header.
                lc.items(
                    listData.size,
                    null,
                    ListItemGetter(listData, 20),
                    composableLambdaInstance(
                        2039820996, true,
                        HomeItemRenderer(
                            listData,
                            homeViewModel,
                            third as X8.o,
                            fourth as X8.o,
                            fifth as Context,
                            onSelect,
                            onSpeedChange
                        )
                    )
                )
                Unit
            }
        }
    }
}
