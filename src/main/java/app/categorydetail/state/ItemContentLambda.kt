/*
 * Draws one item of a lazy grid, list or row, chosen by kind, behind a single four-argument
 * function that is called with the item scope, the index, the Composer and the change flags. Each
 * branch casts the untyped fields it needs back to real types and records in the flags whether the
 * scope and index changed. It then either composes the item or lets the composer skip to the group
 * end. Kind 0 draws category content or a slider and asks for the next page at the last item. Kind
 * 1 draws a selectable video option row, and any other kind draws a movie card with click and
 * long-click handlers.
 */
package app.categorydetail.state

import app.parental.ui.ActionAdapter
import app.home.HomeMovieClick
import app.movie.detail.movieDetailItem
import home2.MovieRowState
import app.player.options.VideoOption
import app.support.BaseViewState
import app.pelnomex.support.Collections2
import app.toolbar.CategoryDetailContent
import app.toolbar.Slider
import app.ui.theme2.AppFonts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.SelectedItemBackground
import com.pelnomex.app.player_v2.composable.SelectedItemContent
import com.pelnomex.app.player_v2.composable.TrackSelectAction
import com.pelnomex.app.player_v2.composable.UnselectedItemBackground
import com.pelnomex.app.player_v2.composable.UnselectedItemContent
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The fields are untyped so that one class can serve every item kind. Each branch of invoke reads
 * items, callback, target and listener with a different meaning, and a field that does not match
 * its kind fails its cast with ClassCastException.
 */
class ItemContentLambda(
    @JvmField val items: List<*>,
    @JvmField val callback: Function<*>,
    @JvmField val target: Any?,
    @JvmField val listener: Any?,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds the movie-row renderer with kind 2, which falls to the else branch. The long-click
     * handler is stored in callback, the click handler in target and the row state in listener,
     * which matches the casts that branch makes.
     */
    constructor(
        items: ArrayList<*>,
        onItemClick: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
        data: MovieRowState,
        listener: (Any?, Any?) -> Unit,
    ) : this(items, listener, onItemClick, data, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        when (kind) {
            // Kind 0 reads the screen state from target, the item callback from callback and the
            // view model from listener.
            0 -> {
                val `$this$MagicGrid` = o1 as LazyGridItemScope
                val index = (o2 as Number).toInt()
                val `$composer` = o3 as Composer
                var `$changed` = ((o4 as Number).toInt())

                val state = (target as BaseViewState)
                val onError = (callback as (Any?, Any?) -> Unit)

                // Bits 0b0110 track the scope. If the caller left them unset, 0b0100 is set when
                // the composer sees a new scope and 0b0010 when the scope is the same.
                if (`$changed` and 0b0110 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(`$this$MagicGrid`)) 0b0100 else 0b0010
                }
                // The index uses the same pattern in bits 0b0011_0000, where 0b0010_0000 means
                // changed and 0b0001_0000 means unchanged.
                if (`$changed` and 0b0011_0000 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                // The body may be skipped only when the masked flags equal 0b1001_0010: bit
                // 0b1000_0000 set, scope and index both unchanged, and bit 0 clear. For example,
                // incoming 0b1000_0000 with an unchanged scope and index becomes 0b1001_0010, so
                // the first argument is false and skipToGroupEnd can reuse the earlier output.
                if (`$composer`.shouldExecute(`$changed` and 0b1001_0011 != 0b1001_0010, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1942245546,
                            `$changed`,
                            -1,
                            "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)"
                        )
                    }
                    // The item drawn is read from items, while the paging check further down reads
                    // the list held in the state.
                    val item = items[index] as ViewContent
                    `$composer`.startReplaceGroup(-1488615965)
                    // Every start and end replace-group call is paired in each branch, so the
                    // composer's groups stay balanced whichever item type is drawn.
                    when (item) {
                        is MovieContent -> {
                            `$composer`.startReplaceGroup(-1488560383)
                            CategoryDetailContent(
                                data = item.movie,
                                callback =
                                    `$composer`.cache(`$composer`.changed(onError)) {
                                        ItemCallback(0, onError)
                                    },
                            )
                            `$composer`.endReplaceGroup()
                        }
                        is SliderData -> {
                            `$composer`.startReplaceGroup(-1488226451)
                            Slider(
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = 32.dp,
                                        end = 0.dp,
                                        bottom = 48.dp
                                    ),
                                sliders = item.data,
                                callback =
                                    `$composer`.cache(`$composer`.changed(onError)) {
                                        ItemCallback(1, onError)
                                    },
                            )
                            `$composer`.endReplaceGroup()
                        }
                        else -> {
                            // An item that is neither MovieContent nor SliderData closes its empty
                            // group first and then throws, so composition fails on any other item
                            // type.
                            `$composer`.startReplaceGroup(2030189908)
                            `$composer`.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // This cast throws if the state in target is any other kind of load state.
                    val contentItems = (state as CategoryDetailContentState).items
                    // Reaching the last loaded item asks the view model for the next page
                    if (index == Collections2.lastIndex(contentItems)) {
                        val viewModel = listener as CategoryDetailViewModel
                        // The event carries the whole current list and is sent every time the last
                        // item's body runs.
                        viewModel.sendEvent(NextPageMessage(contentItems))
                    }
                    `$composer`.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            // Kind 1 reads the bottom sheet state from listener, the coroutine scope from target
            // and the option handler from callback. Its flag handling matches kind 0.
            1 -> {
                val `$this$items` = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val `$composer` = o3 as Composer
                var `$changed` = (o4 as Number).toInt()
                val state = (listener as ModalBottomSheetState)
                val scope = (target as CoroutineScope)
                val onFolderClick = (callback as (Any?) -> Unit)

                if (`$changed` and 0b0110 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 0b0100 else 0b0010
                }
                if (`$changed` and 0b0011_0000 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                if (`$composer`.shouldExecute(`$changed` and 0b1001_0011 != 0b1001_0010, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            802480018,
                            `$changed`,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    val option =
                        items[index] as VideoOption
                    `$composer`.startReplaceGroup(-1714299232)
                    val isSelected = option.isSelected
                    // The click handler is cached and rebuilt only when the handler, the option,
                    // the scope or the sheet state changes. Selection sets both the background
                    // colour and the text style.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                color = if (isSelected) SelectedItemBackground else UnselectedItemBackground
                            )
                            .clickable(
                                onClick = `$composer`.cache(
                                    `$composer`.changed(onFolderClick) or `$composer`.changedInstance(option) or
                                        `$composer`.changedInstance(scope) or `$composer`.changedInstance(state)
                                ) {
                                    TrackSelectAction(onFolderClick, option, scope, state)
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (isSelected) {
                            `$composer`.startReplaceGroup(1501105479)
                            Icon(
                                painter = painterResource(R.drawable.ic_check),
                                contentDescription = stringResource(R.string.selected_item),
                                modifier = Modifier
                                    .size(20.dp),
                                tint = SelectedItemContent
                            )
                            `$composer`.endReplaceGroup()
                        } else {
                            // An unselected row gets a 20 dp Spacer in place of the 20 dp check
                            // icon, so the titles line up whichever row is selected.
                            `$composer`.startReplaceGroup(1501657868)
                            Spacer(
                                modifier = Modifier
                                    .size(20.dp)
                            )
                            `$composer`.endReplaceGroup()
                        }
                        // The title is end-aligned and is bold only when the option is selected.
                        Text(
                            text = option.title,
                            color = if (isSelected) SelectedItemContent else UnselectedItemContent,
                            fontSize = 12.sp,
                            fontFamily = AppFonts.fontFamily,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.End
                        )
                    }
                    `$composer`.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
            else -> {
                // Any other kind, including 2 from the secondary constructor, reads the long-click
                // handler from callback, the row state from listener and the click handler from
                // target. The local listener shadows the field, so the field has to be read as
                // this.listener.
                val `$this$MagicRow` = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val `$composer` = o3 as Composer
                var `$changed` = (o4 as Number).toInt()
                val listener = (callback as (Any?, Any?) -> Unit)
                val data = (this.listener as MovieRowState)
                val onItemClick = (target as (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit)

                if (`$changed` and 0b0110 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(`$this$MagicRow`)) 0b0100 else 0b0010
                }
                if (`$changed` and 0b0011_0000 == 0) {
                    `$changed` = `$changed` or if (`$composer`.changed(index)) 0b0010_0000 else 0b0001_0000
                }
                if (`$composer`.shouldExecute(`$changed` and 0b1001_0011 != 0b1001_0010, `$changed` and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2039820996,
                            `$changed`,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    // Each movie card is 120 dp wide and is tagged with the movie id so it can be
                    // found in tests.
                    val item = items[index] as app.parental.ui.MovieRowItem
                    `$composer`.startReplaceGroup(1366920012)
                    // This decides whether a new index forces a new click handler. Index bits
                    // 0b0010_0000 make the second clause true. With 0b0001_0000 and bit
                    // 0b0100_0000 clear, the xor gives 32, which is not above 32, so the result is
                    // false. With 0b0100_0000 also set, the xor gives 96, so the composer is asked
                    // again about the index.
                    val indexChanged =
                        ((`$changed` and 0b0111_0000 xor 0b0011_0000) > 32 && `$composer`.changed(index)) ||
                            (`$changed` and 0b0011_0000) == 32
                    movieDetailItem(
                        modifier = Modifier
                            .width(120.dp)
                            .testTag("home_movie_item_${item.movie.id}"),
                        item = item.movie,
                        onClick = `$composer`.cache(`$composer`.changed(onItemClick) or `$composer`.changedInstance(item) or `$composer`.changedInstance(data) or indexChanged) {
                            // HomeMovieClick receives the click handler, item, row state and
                            // index, and the cache key covers all four.
                            HomeMovieClick(onItemClick, item, data, index)
                        },
                        onLongClick = `$composer`.cache(`$composer`.changed(listener) or `$composer`.changedInstance(item)) {
                            // The long-click handler is rebuilt only when the handler or the item
                            // changes, not when the index changes.
                            ActionAdapter(listener, item, 12)
                        },
                    )
                    `$composer`.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
