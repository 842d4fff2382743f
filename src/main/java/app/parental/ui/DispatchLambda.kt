/*
 * Packs many small actions into one no-argument function object. Two captured values, target and
 * receiver, are cast to whatever the chosen mode expects and then used in a call. Callback modes
 * invoke target with receiver or one of its fields and return Unit, and view-model modes send
 * intents. The remaining modes return whatever their delegated call returns. The mode is fixed at
 * construction, so an instance performs the same action each time it is invoked.
 */
package app.parental.ui

import app.ui.support.SupportViewModel
import app.ui.support.TabClickEvent
import app.detail.composables.HorizontalListItemData
import app.movie.detail.MovieDetailItemData
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import app.player.options.VideoOption
import app.search.state.ClearQueryIntent
import com.pelnomex.app.ui_search.search.SearchViewModel
import app.ui.MovieHeaderData
import app.event.BackPressedEvent
import app.event.OnRecommend
import app.event.WishListEvent
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import app.filter.state.ResetFilterIntent
import app.items.ItemModel
import app.network.NetworkStateCallback
import E5.d5_2
import Z9.b0
import Z9.g0_2
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.ui_profile.screens.support.SupportViewState.Tab
import kotlinx.serialization.json.internal.JsonException
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.focus.FocusManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import android.net.ConnectivityManager
import java.util.ArrayList
import java.util.LinkedHashMap

// Runs one of several captured actions, chosen by mode.
class DispatchLambda(
    val target: Any?,
    val receiver: Any?,
    val mode: Int
) : () -> Any? {

    // Same as the primary constructor, with the callback passed second.
    constructor(receiver: Any?, target: (Any?) -> Any?, mode: Int) : this(target, receiver, mode)

    /**
     * Every branch casts without checking. A target or receiver of the wrong type fails with
     * ClassCastException when invoked, not when constructed. Any mode outside 0 to 28, negative
     * ones included, falls to the last branch.
     */
    override fun invoke(): Any? {
        return when (mode) {
            // Only the item's type field reaches the callback, not the whole ProfileItemData.
            0  -> { (target as (Any?) -> Any?).invoke((receiver as ProfileItemData).type); Unit }
            1  -> { (target as (Any?) -> Any?).invoke(receiver as MovieDetailItemData); Unit }
            2  -> {
                val vm  = target as SupportViewModel
                val tab = receiver as Tab
                vm.reduce(TabClickEvent(tab))
                Unit
            }
            3  -> { (target as (Any?) -> Any?).invoke(receiver as FilterType); Unit }
            4  -> {
                val vm          = target as MovieDetailViewModel
                val shareState  = receiver as MutableState<Boolean>
                // A true flag is consumed first: it is reset and no back event is sent. Only a
                // press made while the flag is already false reaches processIntent as
                // BackPressedEvent.
                if (shareState.value) shareState.value = false
                else vm.processIntent(BackPressedEvent)
                Unit
            }
            5  -> { (target as (Any?) -> Any?).invoke(receiver as HorizontalListItemData); Unit }
            6  -> {
                val fm = target as FocusManager
                val vm = receiver as SearchViewModel
                // Focus is cleared first, and then the view model receives ClearQueryIntent, both
                // on every invocation.
                fm.clearFocus()
                vm.onIntent(ClearQueryIntent)
                Unit
            }
            // The callback gets the header's downloadItems rather than the header itself.
            7  -> { (target as (Any?) -> Any?).invoke((receiver as MovieHeaderData).downloadItems); Unit }
            8  -> {
                val vm        = target as MovieDetailViewModel
                // Requests the opposite of the current flag. A header with wishList true sends
                // WishListEvent(false), and one with false sends true.
                val isWishList = !(receiver as MovieHeaderData).wishList
                vm.processIntent(WishListEvent(isWishList))
                Unit
            }
            9  -> {
                val vm   = target as MovieDetailViewModel
                val item = receiver as MovieDetailItemData
                // Only the item's id and title reach the view model.
                vm.processIntent(OnRecommend(item.id, item.title))
                Unit
            }
            10 -> {
                val tag = target as String
                val vm  = receiver as V9.f
                // Unlike the Unit branches, this returns whatever d5_2.e returns, with the
                // receiver passed through V9.e together with 0.
                d5_2.e(
                    tag,
                    X9.c.c,
                    arrayOf<X9.g_2>(),
                    V9.e(vm, 0)
                )
            }
            11 -> {
                val vm    = target as SearchFilterViewModel
                val reset = receiver as () -> Any?
                vm.handleIntent(ResetFilterIntent)
                // The reset callback runs only after handleIntent has been called with
                // ResetFilterIntent.
                reset()
                Unit
            }
            12 -> {
                val source = target as Z9.z_2
                val prefix = receiver as String
                val items  = source.a
                // Z9.y gets the prefix and the item count, and then each item's name is added with
                // false, in list order. The filled result is returned, so an empty source.a yields
                // a result with no names added.
                val result: g0_2 = Z9.y(prefix, items.size)
                for (item in items) result.j(item.name, false)
                result
            }
            13 -> {
                val tag = target as String
                val vm  = receiver as b0
                // This has the same shape as mode 10, but uses a different constant and passes the
                // receiver through C.a_2 with 16.
                d5_2.e(
                    tag,
                    X9.k.e,
                    arrayOf<X9.g_2>(),
                    C.a_2(vm, 16)
                )
            }
            // Modes 14 to 22 only cast target and receiver, forward them to one call each and
            // return its result.
            14 -> AnimateAsStateKt.a(target as N9.e, receiver)
            15 -> LazyStaggeredGridItemProviderKt.b(target as State<*>, receiver as LazyStaggeredGridState)
            16 -> TextFieldSelectionState.b(target as TextFieldSelectionState, receiver as Handle)
            17 -> TextFieldSelectionState_androidKt.c(receiver as L9.w, target as (Any?) -> Any?)
            18 -> ComposerImpl.a(target as ComposerImpl, receiver as MovableContentStateReference)
            19 -> Recomposer.d(target as MutableScatterSet<*>, receiver as ControlledComposition)
            20 -> CompositionErrorContextImpl.a(target as CompositionErrorContextImpl, receiver)
            21 -> NavController.NavControllerNavigatorState.a(
                target as NavController.NavControllerNavigatorState,
                receiver as NavBackStackEntry
            )
            22 -> DialogHostKt.d(target as DialogNavigator, receiver as NavBackStackEntry)
            23 -> {
                // Maps every alternative JSON name of an element to the element's index
                val descriptor = target as X9.g_2
                val json       = receiver as aa.b_2
                val obj: MutableMap<String, Int> = LinkedHashMap()
                val builder: aa.i_2 = json.a
                ba.k.o(descriptor, json)
                val n = descriptor.d()
                for (i in 0 until n) {
                    // Only the aa.u entries of element i are kept. The element is skipped when
                    // K8.u.o0 of that list gives null or when its names() is null.
                    val iterator = descriptor.f(i).iterator()
                    val collection = ArrayList<Any>()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element is aa.u) collection.add(element)
                    }
                    val jsonNames = (K8.u.o0(collection) ?: continue) as aa.u
                    val names = jsonNames.names() ?: continue
                    for (name in names) {
                        val kind  = descriptor.kind
                        // The error message calls the element an enum value when the descriptor's
                        // kind equals X9.j_2.b, and a property otherwise.
                        val publicName = if (kind == X9.j_2.b) "enum value" else "property"
                        // A name already claimed by any element, even one listed earlier for the
                        // same element, aborts the whole map. For example, if element 0 lists a
                        // and b and element 2 lists b, the exception names element 2 and then
                        // element 0.
                        if (obj.containsKey(name)) {
                            throw JsonException(
                                "The suggested name '" + name + "' for " + publicName + " " +
                                        descriptor.e(i) + " is already one of the names for " +
                                        publicName + " " + descriptor.e(obj.getValue(name)) +
                                        " in " + descriptor
                            )
                        }
                        obj[name] = i
                    }
                }
                // With no alternative names at all, an empty map is returned instead of the empty
                // LinkedHashMap. Otherwise the result is the insertion-ordered map from each name
                // to its index.
                if (obj.isEmpty()) emptyMap<String, Int>() else obj
            }
            24 -> {
                val onClick = receiver as (Any?, Any?, Any?) -> Any?
                val onBack  = target as (Any?) -> Any?
                onClick("Volume", null, null)
                onBack("Volume")
                Unit
            }
            25 -> { (target as (Any?) -> Any?).invoke(receiver as VideoOption); Unit }
            26 -> {
                val exoPlayer  = target as ExoPlayer
                val shareState = receiver as MutableState<Boolean>
                // The position is in milliseconds, so playback moves to 1 ms, and the flag is
                // cleared after the seek.
                exoPlayer.seekTo(1L)
                shareState.value = false
                Unit
            }
            27 -> { (target as (Any?) -> Any?).invoke(receiver as ItemModel); Unit }
            28 -> {
                val activeNetworkInfo = target as ConnectivityManager?
                val networkCallback   = receiver as NetworkStateCallback
                // A null manager makes this step do nothing.
                activeNetworkInfo?.unregisterNetworkCallback(networkCallback)
                Unit
            }
            else -> Http2Connection.ReaderRunnable.c(target as Http2Connection, receiver as Http2Stream)
        }
    }
}
