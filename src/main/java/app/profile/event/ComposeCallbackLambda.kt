/*
 * Routes many unrelated callbacks through one function object. The constructor stores two captured
 * objects and a selector. Each call to invoke casts those captures and its argument to the types
 * that selector's branch expects, then runs that branch. Branches cover lazy list and grid
 * building, lifecycle and effect registration with its disposal, and permission results. Others
 * handle window setup, navigation, search and rating actions, database inserts, a query that maps
 * rows to WatchTime, animation transition bookkeeping and mutex release. No state is shared
 * between branches: everything lives in the captured objects, so a caller must pair the selector
 * with captures of the matching types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.profile.event

import app.pelnomex.support.ConnectivityUtils
import app.pelnomex.support.ContentResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.changelist.OperationsDebugStringFormattable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.search.query.SearchQuery
import searchquery.SearchQueryDao_Impl as SearchQueryDao
import app.watchtime.WatchTime
import app.navigation.MovieDetailScreen
import app.ui.composables.EffectDisposer
import app.ui.composables.LifecycleObserverSwitch
import app.categorydetail.state.IndexedListLookup
import app.detail.composables.EpisodeListData
import app.detail.composables.HorizontalListData
import app.search.state.ContentDataResult
import app.search.state.OnHistoryClick
import app.parental.ui.ParentalControlData
import app.parental.ui.ParentalControlItemData
import com.pelnomex.app.MainActivity
import com.pelnomex.app.R
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.core.compose.feedback.MessageBannerType
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_profile.screens.profile.profileItems
import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus
import com.pelnomex.app.ui_reels.ReelsViewModel
import com.pelnomex.app.ui_search.search.SearchResultItemContent
import com.pelnomex.app.ui_search.search.SearchViewModel
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao_Impl as WatchTimeDao
import feedback.isConnectionError
import com.google.accompanist.permissions.MutablePermissionState as PermissionStatusHolder
import permission.state.PermissionHandler
import result.BaseResult
import app.rating.AppLaunchTracker
import app.event.SeasonChangeEvent as OnSeasonChange
import android.os.Handler
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * One callback class for many call sites; [selector] picks the body that [invoke] runs.
 */
class ComposeCallbackLambda(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val selector: Int,
) : (Any?) -> Any? {

    /**
     * Convenience form for the window setup branch: the view goes into second and the context into
     * first, matching the casts that selector 3 makes.
     */
    constructor(context: Context, view: View) : this(view, context, 3)

    /**
     * Each branch casts second, first and the argument to fixed types, so a selector paired with
     * captures of other types fails with ClassCastException. The branch's last expression is the
     * result, which is Unit for the action-only branches. Any selector outside 0 to 28 falls to
     * the else branch.
     */
    override fun invoke(value: Any?): Any? = when (selector) {
        // Adds the profile rows to the given lazy list scope, passing the view model and context
        // straight through to profileItems.
        0 -> {
            val viewModel = second as ProfileViewModel
            val context = first as Context
            val scope = value as LazyListScope

            scope.profileItems(viewModel, context)
        }
        1 -> {
            val groupedList = second as List<ParentalControlItemData>?
            val result = first as BaseResult<*>
            val data = value as ParentalControlData
            // A non-null grouped list wins even if the result also carries an error. Only when
            // there is no list does the error decide: a connection error gives NoConnection, and
            // any other case, including a null error, gives Failed.
            if (groupedList != null) {
                data.copy(
                    items = groupedList,
                    status = ParentalListStatus.Loaded
                )
            } else if (result.error?.isConnectionError() == true)
                data.copy(status = ParentalListStatus.NoConnection)
            else
                data.copy(status = ParentalListStatus.Failed)
        }
        2 -> {
            val lifecycleOwner = second as LifecycleOwner
            val permissionHandler = first as PermissionHandler

            // The observer wraps the permission handler. The returned EffectDisposer is built from
            // the owner and this same observer instance, so it holds exactly the one passed to
            // addObserver.
            val observer = LifecycleObserverSwitch(permissionHandler, 0)
            lifecycleOwner.lifecycle.addObserver(observer)
            EffectDisposer(lifecycleOwner, observer, 0)
        }
        3 -> {
            val context = first as Context
            val view = second as View
            // The safe cast means a non-Activity context yields no window and no controller; the
            // system bars are then left as they are, but the screen is still kept on.
            val activity = context as? Activity
            val window = activity?.window
            val controller =
                window?.let { WindowCompat.getInsetsController(it, view) }
            controller?.apply {
                // Bars hidden with this behavior reappear briefly on a swipe from the screen edge
                // and then hide again.
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }

            view.keepScreenOn = true

            // The controller may be null here and is passed as is, together with the view.
            EffectDisposer(controller, view, 1)
        }
        4 -> {
            val lifecycleOwner = second as LifecycleOwner
            val viewModel = first as ReelsViewModel

            // Same pattern as selector 2, but the observer wraps the reels view model and the
            // disposer is built with its own selector.
            val observer = LifecycleObserverSwitch(viewModel, 1)

            lifecycleOwner.lifecycle.addObserver(observer)

            EffectDisposer(lifecycleOwner, observer, 2)
        }
        5 -> {
            val items = second as ArrayList<*>
            val content = first as (Any?) -> Any?
            val scope = value as LazyListScope
            // Emits one lazy item per list element with no keys, so items are identified by
            // position. Each slot calls content with the element at its index.
            scope.items(
                count = items.size,
                key = null,
                contentType = IndexedListLookup(items, 1)
            ) { index ->
                content.invoke(items[index])
            }
        }
        6 -> {
            val self = second as PermissionStatusHolder
            val onResult = first as (Any?) -> Any?

            value as Boolean

            // The holder re-reads its permission status before onResult runs, so anything inside
            // the callback that reads the holder already sees the outcome.
            self.refreshPermissionStatus()

            onResult(value)
            Unit
        }
        7 -> {
            val self = second as PermissionStatusHolder

            // The launcher is stored on the holder while the effect is active and set back to null
            // on dispose, so the holder never keeps a launcher after the effect leaves
            // composition.
            self.launcher = first as ManagedActivityResultLauncher<String, Boolean>

            (value as DisposableEffectScope).onDispose { self.launcher = null }
        }
        8 -> {
            val lifecycle = second as Lifecycle
            val effect = first as LifecycleEventObserver
            // The returned EffectDisposer is built from the same lifecycle and observer that were
            // just registered.
            lifecycle.addObserver(effect)

            EffectDisposer(lifecycle, effect, 3)
        }
        9 -> {
            val holder = second as Handler
            val runnable = first as Runnable

            // Cancels any pending posts of this runnable on the handler; if none are queued, this
            // does nothing.
            holder.removeCallbacks(runnable)
            Unit
        }
        10 -> {
            val episodeList = second as EpisodeListData
            val viewModel = first as (Any?) -> Any?
            val scope = value as LazyListScope

            // The selected flag is derived per row by comparing the row index with
            // seasonSelectedIndex. For example, with seasonSelectedIndex 2, only the third row is
            // marked selected.
            val seasons = episodeList.seasons
            scope.items(
                count = seasons.size,
                key = null,
                contentType = ListItemGetter(seasons, 7)
            ) { seasonIdx ->
                val season = seasons[seasonIdx]

                // seasonSelectedIndex is written locally before OnSeasonChange is sent, so the two
                // always name the same season.
                EpisodeItem(
                    item = season,
                    selected = seasonIdx == episodeList.seasonSelectedIndex,
                    onClick = {
                        episodeList.seasonSelectedIndex = seasonIdx
                        viewModel.invoke(OnSeasonChange(seasonIdx))
                    }
                )
            }
        }
        11 -> {
            val horizontalList = second as HorizontalListData
            val event = first as (Any?) -> Any?
            val scope = value as LazyListScope
            val content = horizontalList.items
            scope.items(
                count = content.size,
                key = null,
                contentType = IndexedListLookup(content, 2)
            ) { index ->
                val element = content[index] as Content
                // Every element must be a Content, or the cast throws. A click sends OnSeriesClick
                // when the category is exactly "series" and OnMovieClick otherwise. The movie
                // event also gets the screen name and id joined by a comma, so id "42" gives
                // "ReelsScreen,42".
                CollectionList(
                    context = element,
                    onClick = {
                        event.invoke(
                            if (element.category == "series")
                                OnSeriesClick(
                                    element.id,
                                    element.categoryId,
                                    "ReelsScreen"
                                )
                            else
                                OnMovieClick(
                                    element.id,
                                    element.categoryId,
                                    "ReelsScreen",
                                    listOf("ReelsScreen", element.id).joinToString(","),
                                )
                        )
                    }
                )
            }
        }
        12 -> {
            val data = second as ContentResult
            val viewModel = first as SearchViewModel
            val scope = value as LazyGridScope

            // Emits one grid item per search result, with default span and no keys. The result
            // must be a ContentDataResult; any other ContentResult fails at the cast before any
            // item is added.
            scope.items(
                count = (data as ContentDataResult).data.size,
                key = null,
                span = null,
                contentType = ListItemGetter(data.data, 9)
            ) { index ->
                SearchResultItemContent(data.data, viewModel, data)(this, index)
            }
        }
        13 -> {
            val focusManager = second as FocusManager
            val viewModel = first as SearchViewModel
            val text = value as String
            // Focus is cleared first, then the tapped history text goes to the view model as an
            // OnHistoryClick intent.
            focusManager.clearFocus()
            viewModel.onIntent(
                OnHistoryClick(
                    text
                )
            )
            Unit
        }
        14 -> {
            val navController = second as NavHostController
            val type = first as String
            val id = value as String
            // Opens the detail screen for the given type and id. The origin in this branch is
            // always Recommendation with the "recommendations" section.
            navController.navigate(
                MovieDetailScreen(
                    type = type,
                    id = id,
                    openFrom = ReportOpenFrom.Recommendation,
                    entrySourceSection = "recommendations",
                )
            )
        }
        // Releases the mutex on behalf of the owner held in first; unlock throws
        // IllegalStateException if the mutex is not locked or is held by a different owner.
        15 -> {
            (second as Mutex).unlock(first)
            Unit
        }
        16 -> {
            val dao = second as SearchQueryDao
            val value1 = first as SearchQuery
            val sQLiteConnection = value as SQLiteConnection
            // Inserts the search query through the DAO's insert adapter on the connection the
            // caller supplies; the branch returns whatever insert returns.
            dao.insertAdapter.insert(sQLiteConnection, value1)
        }
        17 -> {

            val activity = second as MainActivity
            // Both paths below cast this tracker's value to AppLaunchTracker to reach its
            // preferences.
            val scope = activity.appLaunchTracker

            val rateDialogOpen = first as MutableState<Boolean>
            val isConfirm = value as Boolean

            // The dialog state is set to closed before either path runs, so the dialog closes
            // whether the user confirms or declines.
            rateDialogOpen.value = false

            if (isConfirm) {
                // Two intents are offered: one limited to a store app package and one plain view
                // intent for a web page. A false result leads to the error banner below.
                val marketAvailable = ConnectivityUtils.tryStartActivities(
                    activity,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("myket://comment?id=YOUR_APP_ID")
                    )
                        .setPackage("ir.mservices.market"),
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://myket.ir/app/YOUR_APP_ID"),
                    ),
                )

                if (!marketAvailable)
                    activity.eventBus.show(
                        activity.getString(R.string.error_to_open_link),
                        MessageBannerType.Error
                    )

                val pref = (scope.value as AppLaunchTracker).prefs.prefs
                val isRated = pref.getBoolean("is_rated", false)
                // edit with commit set to true writes through commit, so the flag is stored
                // synchronously before the branch returns.
                pref.edit(commit = true) {
                    putBoolean("is_rated", !isRated)
                }
            } else {
                // Declining sets the launch, share and like counters to 0 through the tracker's
                // own prefs wrapper, not through the SharedPreferences used in the confirm path.
                val pref = (scope.value as AppLaunchTracker).prefs
                pref.writeInt("app_launch_count", 0)
                pref.writeInt("share_count", 0)
                pref.writeInt("like_count", 0)
            }
            Unit
        }
        18 -> {
            val dao = second as WatchTimeDao
            val value1 = first as WatchTime
            val sQLiteConnection = value as SQLiteConnection
            // Same insert as selector 16, here for a WatchTime row.
            dao.insertAdapter.insert(sQLiteConnection, value1)
        }
        19 -> {
            val sql = second as String
            val args = first as List<String>
            val connection = value as SQLiteConnection

            // The statement is closed in the finally block, so it is released both after all rows
            // are read and when binding, a column lookup or a step throws.
            val _stmt = connection.prepare(sql)
            try {
                // Arguments are bound as text in list order, starting at index 1, so the first
                // string fills the first placeholder and so on.
                var _argIndex = 1
                for (_item in args) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Each column index is looked up by name once, before the loop. A missing column
                // throws instead of letting a row be read from the wrong index.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfWatchTime = getColumnIndexOrThrow(_stmt, "watchTime")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfIsCompleted = getColumnIndexOrThrow(_stmt, "isCompleted")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfRatingPromptPending =
                    getColumnIndexOrThrow(_stmt, "ratingPromptPending")
                val _columnIndexOfHasRated = getColumnIndexOrThrow(_stmt, "hasRated")
                val _result = mutableListOf<WatchTime>()
                while (_stmt.step()) {
                    val _item_1: WatchTime
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpWatchTimes: Long
                    _tmpWatchTimes = _stmt.getLong(_columnIndexOfWatchTime)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    val _tmpIsCompleted: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers: any nonzero value reads as true, so 1 and 2
                    // both give true and only 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
                    _tmpIsCompleted = _tmp != 0
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpRatingPromptPending: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfRatingPromptPending).toInt()
                    _tmpRatingPromptPending = _tmp_1 != 0
                    val _tmpHasRated: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasRated).toInt()
                    _tmpHasRated = _tmp_2 != 0
                    _item_1 =
                        WatchTime(_tmpId, _tmpWatchTimes, _tmpDuration, _tmpIsCompleted, _tmpUpdatedAt, _tmpRatingPromptPending, _tmpHasRated)
                    _result.add(_item_1)
                }
                // A query with no matching rows yields an empty list, not null.
                _result
            } finally {
                _stmt.close()
            }
        }
        20 -> {
            val transition = second as InfiniteTransition
            val animation = first as InfiniteTransition.TransitionAnimationState<*, *>
            // The animation is added when the effect starts and removed on dispose, so the
            // infinite transition only drives animations that are still in composition.
            transition.addAnimation(animation)
            (value as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
        }
        // The scope's velocity vector is converted back to the animated type with the given
        // converter. The callback then receives the scope's current value and that converted
        // velocity.
        21 -> {
            val scope = value as AnimationScope<Any?, AnimationVector>
            (second as (Any?, Any?) -> Unit)(scope.value, (first as TwoWayConverter<Any?, AnimationVector>).convertFromVector(scope.velocityVector))
        }
        22 -> {
            val scope = second as CoroutineScope
            val transition = first as Transition<*>
            // The frame loop starts undispatched, so the transition is set up within this frame.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // A MotionDurationScale in the coroutine context scales frame timing. Without one,
                // the factor is 1 and time passes at normal speed.
                val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
                // The loop runs until the scope is cancelled. Frames that arrive while the
                // transition is seeking do not call onFrame, so the seek keeps control of the
                // transition's state.
                while (isActive) {
                    withFrameNanos { if (!transition.isSeeking) transition.onFrame(it, durationScale) }
                }
            }
            (value as DisposableEffectScope).onDispose {}
        }
        23 -> {
            val transition = second as Transition<*>
            val child = first as Transition<*>
            // The child transition is registered on entry and unregistered on dispose, keeping the
            // parent's set of children in step with composition.
            transition.addTransition(child)
            (value as DisposableEffectScope).onDispose { transition.removeTransition(child) }
        }
        // This branch adds nothing to the transition; it only removes the deferred animation when
        // the effect is disposed.
        24 -> {
            val transition = second as Transition<Any?>
            val animation = first as Transition<Any?>.DeferredAnimation<*, *>
            (value as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
        }
        25 -> {
            val transition = second as Transition<Any?>
            val animation = first as Transition<Any?>.TransitionAnimationState<*, *>
            // Same add, then remove-on-dispose pairing as selector 20, here for a finite
            // Transition.
            transition.addAnimation(animation)
            (value as DisposableEffectScope).onDispose { transition.removeAnimation(animation) }
        }
        // The callback runs before the menu opens at the given offset, so any state it changes is
        // already set when the menu appears.
        26 -> {
            (second as () -> Unit).invoke()
            (first as ContextMenuState).status = ContextMenuState.Status.Open(value as Offset)
            Unit
        }
        27 -> {
            // The runner job has completed: the recomposer is shut down (its public form).
            (second as Recomposer).cancel()
        }
        // Records a state write on the composition. The value must be non-null, since the !!
        // throws otherwise. The value is also added to the set in first when one is given, and
        // this step is skipped when first is null.
        28 -> {
            (second as ControlledComposition).recordWriteOf(value!!)
            (first as MutableScatterSet<Any?>?)?.add(value)
            Unit
        }
        else -> {
            // One element of an operation argument, as its debug string under the line prefix.
            second as Operations
            val linePrefix = first as String
            // Values that define their own debug format receive the line prefix; any other value
            // is shown with plain toString.
            if (value is OperationsDebugStringFormattable) value.toDebugString(linePrefix) else value.toString()
        }
    }
}
