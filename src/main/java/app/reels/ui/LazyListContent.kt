/*
 * Supplies the body of each item in a lazy list or grid, choosing one of six item layouts by an
 * integer variant. The lazy layout calls invoke with a scope, an item index, a composer and change
 * flags. Invoke builds the layout lambda for the variant and forwards those four arguments to it.
 * The types of the callback and of the elements in items are unchecked, so the caller must pair
 * each variant with matching types, or a cast fails when the item is drawn. Click handlers are
 * wrapped in remembered action objects, so the same instance survives recomposition while its keys
 * stay equal.
 */
package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cast.CastMember
import cast.CastMemberItem
import categories.Category
import categories.CategoryTile
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import com.pelnomex.app.ui_playlist.ui.PlaylistsViewModel
import gridactions.IndexedItemAction
import historyactions.HistoryItemAction
import historylist.HistoryEntry
import historylist.HistoryEntryCard
import itemcallbacks.ItemCallback
import listactions.IndexCallbackAction
import listactions.PlaylistAction
import playlists.Playlist
import playlists.PlaylistRow
import posters.PosterCardContent
import posters.PosterItem
import app.ui.theme2.AppFonts

/**
 * Item content for lazy lists and grids; [variant] selects which kind of item
 * is drawn from [items] and what [callback] is.
 */
class LazyListContent(
    private val items: List<*>,
    private val callback: Any?,
    private val variant: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    // Invoked by the lazy layout as itemContent(scope, index, composer, changed).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The branch depends only on the constructor's variant, so every item drawn by one
        // instance uses the same layout.
        val content: @Composable Any?.(Int) -> Unit = when (variant) {
            0 -> { position ->
                val onSelect = callback as Function1<*, *>
                val (label, selected) = items[position] as Pair<String, Boolean>
                // Keyed on position as well as the callback, so a row whose index shifts gets an
                // action that reports its new position instead of a stale one.
                val onClick = remember(onSelect, position) { IndexCallbackAction(position, 1, onSelect) }
                // Modifier order matters here. The outer 4dp vertical padding leaves a gap between
                // rows that does not react to clicks. Clipping before the background and the
                // clickable keeps both the fill and the ripple inside the rounded corners. The
                // inner padding sits inside the clickable area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) ListItemColors.SelectedBackground else ListItemColors.Background)
                        .clickable(onClick = onClick as () -> Unit)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = label,
                        color = if (selected) ListItemColors.SelectedText else ListItemColors.Text,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.Default,
                    )
                }
            }
            1 -> { position ->
                val onCastClick = callback as Function3<*, *, *, *>
                val member = items[position] as CastMember
                // Keyed only on the callback, so every cast item shares one action. The member
                // reaches it when the click fires, through the (CastMember) -> Unit call.
                val onClick = remember(onCastClick) { ItemCallback(onCastClick, 1) }
                CastMemberItem(
                    member,
                    onClick as (CastMember) -> Unit,
                    Modifier.testTag("detail_cast_item_" + member.id),
                )
            }
            2 -> { position ->
                val viewModel = callback as HistoryViewModel
                val entry = items[position] as HistoryEntry
                // With an entry id of 42 the tag is history_item_42, which lets UI tests find one
                // specific row.
                val modifier = Modifier.testTag("history_item_" + entry.id)
                // The three actions differ only in their trailing integer. Each one is rebuilt
                // when the view model or the entry differs from the previous composition.
                val primaryAction = remember(viewModel, entry) { HistoryItemAction(viewModel, entry, 0) }
                val secondaryAction = remember(viewModel, entry) { HistoryItemAction(viewModel, entry, 1) }
                val tertiaryAction = remember(viewModel, entry) { HistoryItemAction(viewModel, entry, 2) }
                HistoryEntryCard(
                    modifier,
                    entry,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    tertiaryAction as () -> Unit,
                )
            }
            3 -> { position ->
                val onPosterClick = callback as Function5<*, *, *, *, *, *>
                val poster = items[position] as PosterItem
                // Keyed on the poster and the position, so a recycled slot that shows a different
                // poster or index gets a new action.
                val onClick = remember(onPosterClick, poster, position) {
                    IndexedItemAction(position, 3, onPosterClick, poster)
                }
                // Clipping comes before the clickable so the ripple follows the 16dp corners. The
                // 8dp padding sits inside the click area. The 2:3 card below makes its height one
                // and a half times its width, so a 200dp wide card is 300dp tall.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .clickable(onClick = onClick as () -> Unit)
                        .padding(8.dp),
                ) {
                    // Poster card with a 2:3 aspect ratio
                    Card(
                        modifier = Modifier.fillMaxWidth().aspectRatio(0.6666667f),
                        shape = RoundedCornerShape(16.dp),
                        content = PosterCardContent(poster) as @Composable () -> Unit,
                    )
                }
            }
            4 -> { position ->
                val viewModel = callback as PlaylistsViewModel
                val playlist = items[position] as Playlist
                val modifier = Modifier.fillMaxWidth().testTag("playlist_item_" + playlist.id)
                // Rebuilt when the view model or the playlist differs from the previous
                // composition.
                val onClick = remember(viewModel, playlist) { PlaylistAction(viewModel, playlist, 15) }
                // The clickable is appended after the width and the test tag, so the whole
                // full-width row responds to clicks.
                PlaylistRow(modifier.clickable(onClick = onClick as () -> Unit), playlist)
            }
            else -> { position ->
                val viewModel = callback as CategoryViewModel
                // Any variant other than 0 through 4 lands in this branch, so an unexpected value
                // draws a category tile and needs a CategoryViewModel callback.
                val category = items[position] as Category
                // Keyed only on the view model, so all tiles share one action. The category
                // arrives at click time through the (Category) -> Unit call.
                val onClick = remember(viewModel) { ItemCallback(viewModel, 7) }
                CategoryTile(category, onClick as (Category) -> Unit)
            }
        }
        // The cast passes the four arguments through unchanged. The scope becomes the receiver,
        // the index becomes the position, and the composer and change flags follow in the caller's
        // order.
        return (content as (Any?, Any?, Any?, Any?) -> Any?).invoke(scope, index, composer, changed)
    }
}
