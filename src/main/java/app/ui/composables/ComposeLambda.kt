/*
 * Gathers many unrelated one-argument callbacks into a single function type whose invoke picks a
 * body by kind, then casts the three captures and the argument to the types that body expects. The
 * bodies cover Compose drawing, lazy list and grid item registration, permission and download
 * handling, LiveData and lifecycle observers bound to DisposableEffect, navigation hooks, a
 * database delete and a banner view factory. Several bodies do no work here and instead pass a
 * class, a member name and their values to LibraryCalls.call. Callers must build each instance
 * with captures in the exact order and types its kind reads, because nothing is checked before the
 * casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.composables

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.semantics.onLongClick
import kotlinx.coroutines.launch
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.LibraryCalls
import app.profile.event.ListItemGetter
import app.profile.event.LazyItemContent
import app.pelnomex.support.ConnectivityUtils
import app.categorydetail.state.IndexedListLookup
import app.categorydetail.state.RowItemContent
import app.encoding2.LoginNavigator
import app.event.MovieViewState
import app.event.PermissionRequestEvent
import app.event.OnDownloadMovie
import app.event.NoOpAction
import app.compose.lambdas2.ComposeSlotLambda
import app.download.DownloadList
import home2.MovieRowState
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.player_core.exo.PlayerErrorKind
import com.pelnomex.app.tapsell_ad.R
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Shared lambda class.
 *
 * Each consumer uses [kind] as a discriminator to select the correct body.
 */
class ComposeLambda(
    val capture1: Any?,
    val kind: Int,
    val capture2: Any?,
    val capture3: Any?,
) : (Any?) -> Any? {

    /**
     * The result is the value of the chosen branch's last expression. That is Unit for drawing,
     * item registration and state updates. It is the onDispose result for kinds 11 and 13 to 15,
     * the deleted row count for kind 18, and the inflated view for kind 20. For kinds 6 to 10, 16
     * and 17 it is whatever LibraryCalls.call returns. A capture or argument of the wrong type
     * fails with ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 22 each have a branch; any other value, negatives included, falls to the
        // final else branch.
        return when (kind) {
            0 -> {
                // The sizes are FloatRef holders read through element at draw time, so changes
                // made to them after construction affect the next draw.
                val holeWidth = capture1 as Ref.FloatRef
                val holeHeight = capture2 as Ref.FloatRef
                val cornerRadiusPx = capture3 as Ref.FloatRef
                val scope = p1 as DrawScope
                // Clears a centered rounded rectangle out of the canvas
                val left = (scope.size.width - holeWidth.element) / 2f
                // Worked example: a 400 by 300 canvas with a 200 by 100 hole gives left 100 and
                // top 100. A hole larger than the canvas gives negative offsets and spills past
                // the edges.
                val top = (scope.size.height - holeHeight.element) / 2f
                val rect = androidx.compose.ui.geometry.Rect(
                    offset = Offset(left, top),
                    size = Size(holeWidth.element, holeHeight.element),
                )
                // A transparent color with BlendMode.Clear erases the pixels already drawn inside
                // the rect instead of painting over them. The same radius is used for both corner
                // axes.
                scope.drawRoundRect(
                    color = Color.Transparent,
                    topLeft = rect.topLeft,
                    size = rect.size,
                    cornerRadius = CornerRadius(cornerRadiusPx.element, cornerRadiusPx.element),
                    blendMode = BlendMode.Clear,
                )
            }
            1 -> {
                // Items are registered by count with a null key, so each item is identified by its
                // position. ListItemGetter supplies the content type per index and LazyItemContent
                // renders each index; the trailing numbers are passed through to those classes
                // unchanged.
                val items = capture1 as List<Any>
                val itemContent = capture2 as () -> Unit
                val context = capture3 as Context
                (p1 as LazyListScope).items(
                    items.size,
                    null,
                    ListItemGetter(items, 2),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        LazyItemContent(items, itemContent, context, 2)
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            2 -> {
                val permissionEvent = capture1 as PermissionRequestEvent
                val viewModel = capture2 as MovieDetailViewModel
                val hasPermission = capture3 as MutableState<Any?>
                // The argument is the permission result. A grant calls onGranted, a denial sends
                // NoOpAction to the view model, and both paths then set the shared state to null.
                if (p1 as Boolean) {
                    permissionEvent.onGranted()
                } else {
                    viewModel.processIntent(NoOpAction)
                }
                hasPermission.value = null
                Unit
            }
            3 -> {
                // Download is routed through login when required and the user isn't logged in
                val movieState = capture1 as MovieViewState
                val viewModel = capture2 as MovieDetailViewModel
                val ctx = capture3 as Context
                p1 as DownloadList
                // The flag is read from the shared default CheckUpdateResult on every call. When
                // the flag is false, the download intent is sent whether or not the user is logged
                // in. The DownloadList argument is only used in the else branch.
                if (CheckUpdateResult.defaultInstance.forceLoginForVideos && !movieState.isLoggedIn) {
                    LoginNavigator.openLoginForMovie(ctx, movieState.id, movieState.title, "", MovieDetailActions.DOWNLOAD)
                } else {
                    viewModel.processIntent(OnDownloadMovie(p1))
                }
                Unit
            }
            4 -> {
                // Registration works as in kind 1, with different variant numbers; the click
                // handler and the action are forwarded to every item's content.
                val items = capture1 as List<Any?>
                val onMovieClick = capture2 as (Any?) -> Unit
                val action = capture3 as () -> Unit
                (p1 as LazyListScope).items(
                    items.size,
                    null,
                    ListItemGetter(items, 11),
                    composableLambdaInstance(
                        802480018,
                        true,
                        LazyItemContent(items, onMovieClick, action, 7)
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            5 -> {
                // Adds a long-click semantics action labelled with the first capture. show is
                // launched in the given coroutine scope, and the action returns true right away,
                // before the tooltip has finished appearing.
                val state = capture3 as BasicTooltipState
                (p1 as SemanticsPropertyReceiver).onLongClick(capture1 as String) {
                    (capture2 as CoroutineScope).launch { state.show() }
                    true
                }
            }
            6 -> {
                // Class.forName throws ClassNotFoundException if the class cannot be loaded, and
                // nothing here catches it. Kinds 6 and 7 take their captures in different orders:
                // here the list comes first, while kind 7 puts the context first.
                return LibraryCalls.call(Class.forName("androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt"), "measure\$lambda\$0\$37\$0",
                    capture1 as List<Any?>,
                    capture2 as LazyStaggeredGridMeasureContext,
                    capture3 as LazyLayoutMeasureScope,
                    p1 as Placeable.PlacementScope
                )
            }
            7 -> {
                return LibraryCalls.call(Class.forName("androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt"), "measure\$lambda\$0\$37",
                    capture1 as LazyStaggeredGridMeasureContext,
                    capture2 as ArrayList<Any?>,
                    capture3 as LazyLayoutMeasureScope,
                    p1 as Placeable.PlacementScope,
                )
            }
            8 -> {
                // Forwards both callbacks, the selection state and the tapped Offset in this
                // order.
                LibraryCalls.call(Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt"), "defaultDetectTextFieldTapGestures\$lambda\$0",
                    capture1 as () -> Unit,
                    capture2 as TextFieldSelectionState,
                    capture3 as () -> Unit,
                    p1 as Offset,
                )
            }
            9 -> {
                // The two LongRef captures are mutable holders, so values written during one drag
                // event are seen by later events sharing the same instance.
                return LibraryCalls.call(TextFieldSelectionState::class.java, "detectCursorHandleDragGestures\$lambda\$0",
                    capture1 as Ref.LongRef,
                    capture2 as TextFieldSelectionState,
                    capture3 as Ref.LongRef,
                    p1 as Offset,
                )
            }
            10 -> {
                // Passes the selection state, coroutine scope and context together with the
                // context menu builder scope.
                return LibraryCalls.call(Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt"), "addBasicTextFieldTextContextMenuComponents\$lambda\$0\$2",
                    capture1 as TextFieldSelectionState,
                    capture2 as CoroutineScope,
                    capture3 as Context,
                    p1 as TextContextMenuBuilderScope,
                )
            }
            11 -> {
                // Each emitted value is written into the MutableState. Values arrive only while
                // the owner is at least started, and the observer is removed in onDispose, so
                // leaving composition stops updates. The onDispose result is what DisposableEffect
                // requires back.
                val liveData = capture1 as LiveData<Any?>
                val observer = Observer<Any?> { (capture3 as MutableState<Any?>).value = it }
                liveData.observe(capture2 as LifecycleOwner, observer)
                (p1 as DisposableEffectScope).onDispose { liveData.removeObserver(observer) }
            }
            12 -> {
                // Acts like a switching source. If transform returns A, then A again, the second
                // call does nothing. If it then returns B, A is removed and B is added. If it then
                // returns null, B is removed and the result keeps its last value.
                val transform = capture1 as (Any?) -> LiveData<Any?>?
                val current = capture2 as Ref.ObjectRef<LiveData<Any?>?>
                val result = capture3 as MediatorLiveData<Any?>
                val newLiveData = transform(p1)
                // The identity check keeps the same source from being added twice, since
                // MediatorLiveData rejects a source that is re-added with a different observer.
                if (current.element !== newLiveData) {
                    current.element?.let { result.removeSource(it) }
                    current.element = newLiveData
                    newLiveData?.let { source -> result.addSource(source) { result.value = it } }
                }
                Unit
            }
            13 -> {
                val lifecycle = (capture1 as LifecycleOwner).lifecycle
                // The target event and the State are read when each event arrives, so the callback
                // that runs is the latest one held in the State, not the one present at
                // registration.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == capture2 as Lifecycle.Event) (capture3 as State<() -> Unit>).value()
                }
                lifecycle.addObserver(observer)
                (p1 as DisposableEffectScope).onDispose { lifecycle.removeObserver(observer) }
            }
            14 -> {
                val lifecycle = (capture1 as LifecycleOwner).lifecycle
                val scope = capture2 as LifecycleStartStopEffectScope
                val effects = capture3 as (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult
                var effectResult: LifecycleStopOrDisposeEffectResult? = null
                // ON_START runs the effects and stores their result, and ON_STOP runs that
                // result's stop effect; other events are ignored. Adding an observer to a
                // lifecycle that is already started delivers ON_START immediately.
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_START -> effectResult = effects(scope)
                        Lifecycle.Event.ON_STOP -> effectResult?.runStopOrDisposeEffect()
                        else -> {}
                    }
                }
                lifecycle.addObserver(observer)
                (p1 as DisposableEffectScope).onDispose {
                    // The observer is removed first, so no event can arrive during cleanup. The
                    // stored stop effect then runs if the effects have run at least once; it stays
                    // null if the lifecycle never reached started.
                    lifecycle.removeObserver(observer)
                    effectResult?.runStopOrDisposeEffect()
                }
            }
            15 -> {
                val lifecycle = (capture1 as LifecycleOwner).lifecycle
                val scope = capture2 as LifecycleResumePauseEffectScope
                val effects = capture3 as (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult
                var effectResult: LifecyclePauseOrDisposeEffectResult? = null
                // Same pattern as kind 14, driven by ON_RESUME and ON_PAUSE instead of start and
                // stop.
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> effectResult = effects(scope)
                        Lifecycle.Event.ON_PAUSE -> effectResult?.runPauseOrOnDisposeEffect()
                        else -> {}
                    }
                }
                lifecycle.addObserver(observer)
                (p1 as DisposableEffectScope).onDispose {
                    lifecycle.removeObserver(observer)
                    effectResult?.runPauseOrOnDisposeEffect()
                }
            }
            16 -> {
                // Passes the navigator, the optional options and extras, and the back stack entry
                // being navigated to.
                LibraryCalls.call(Navigator::class.java, "navigate\$lambda\$1",
                    capture1 as Navigator<*>,
                    capture2 as NavOptions?,
                    capture3 as Navigator.Extras?,
                    p1 as NavBackStackEntry,
                )
            }
            17 -> {
                // Passes the navigator, the fragment and its back stack entry, with the argument
                // as the observed LifecycleOwner.
                LibraryCalls.call(FragmentNavigator::class.java, "attachObservers\$lambda\$7",
                    capture1 as FragmentNavigator,
                    capture2 as Fragment,
                    capture3 as NavBackStackEntry,
                    p1 as LifecycleOwner,
                )
            }
            // The captures are the table name, a nullable where clause and nullable bind
            // arguments; the delete returns the number of rows removed.
            18 -> {
                (p1 as SupportSQLiteDatabase).delete(
                    capture1 as String,
                    capture2 as String?,
                    capture3 as Array<Any?>?,
                )
            }
            19 -> {
                // Toggles the flag on tap unless the check passes or a player error is present
                val ctx = capture1 as Context
                val errorHolder = capture2 as MutableState<PlayerErrorKind?>
                val showRetrySnackbar = capture3 as MutableState<Boolean>
                val offset = p1 as Offset
                // Worked example: offline with no error stored, a tap flips false to true, and a
                // second tap flips it back to false. When online, or when an error is stored, taps
                // change nothing.
                if (!ConnectivityUtils.isConnected(ctx) && errorHolder.value == null) {
                    showRetrySnackbar.value = !showRetrySnackbar.value
                }
                Unit
            }
            20 -> {
                // Inflates the banner layout into the container and hands it to the callback
                val activity1 = capture1 as Activity
                val tapsellBannerContainer = capture2 as BannerContainer
                val update = capture3 as (Any?) -> Unit
                // Inflating with attachToRoot set to true returns the root, so the view returned
                // here is the same container that was passed in, now holding the inflated layout.
                val view = LayoutInflater.from(activity1)
                    .inflate(R.layout.tapsell_banner_ad_layout, tapsellBannerContainer, true) as BannerContainer
                update.invoke(view)
                view
            }
            21 -> {
                // Grid items get a null key and a null span, so each takes the default single
                // cell; content type comes from IndexedListLookup.
                val items = capture1 as ArrayList<Any?>
                val categoryRepository = capture2 as (Any?) -> Unit
                val iPlaylistScrollState = capture3 as (Any?) -> Unit
                (p1 as LazyGridScope).items(
                    items.size,
                    null,
                    null,
                    IndexedListLookup(items, 5),
                    composableLambdaInstance(
                        -1942245546,
                        true,
                        LazyItemContent(items, categoryRepository, iPlaylistScrollState, 8)
                    ) as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
            22 -> {
                val row = capture1 as MovieRowState
                val onMovieClick = capture2 as (Any?, Any?, Any?, Any?, Any?) -> Unit
                val currentFocus = capture3 as (Any?, Any?) -> Unit
                // The lookup gets a copy of the row's items taken at registration, while the item
                // content receives the original list together with the row and both callbacks.
                val rowItems = row.items
                (p1 as LazyListScope).items(
                    rowItems.size,
                    null,
                    IndexedListLookup(ArrayList(rowItems), 7),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        RowItemContent(rowItems, onMovieClick, row, currentFocus)
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                // Any other kind adds a single item with a null key and a null content type,
                // rendered by ComposeSlotLambda with the view model, focus requester and action.
                val viewModel = capture1 as MainLoginViewModel
                val pagerItemClick = capture2 as FocusRequester
                val onAction = capture3 as () -> Unit
                (p1 as LazyListScope).item(
                    null,
                    null,
                    composableLambdaInstance(
                        -1800694540,
                        true,
                        ComposeSlotLambda(viewModel, 8, pagerItemClick, onAction)
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
