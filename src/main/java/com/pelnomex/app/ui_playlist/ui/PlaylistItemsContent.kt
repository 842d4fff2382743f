/*
 * Lays out the loaded favourites as full-width rows, and each click goes to the view model with
 * the item's id, type and title.
 */
package com.pelnomex.app.ui_playlist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.results.OnTypedItemClick
import app.results.ResultList
import favorite.ui.FavoriteScreenItem
import favorite.ui.PlaylistItem

/** The loaded favourites, one row each; a row's click opens its title page. */
internal fun LazyListScope.PlaylistItemsContent(result: ResultList, viewModel: PlaylistViewModel) {
    // Entries of any other type in the result are skipped and get no row.
    val items = result.items.filterIsInstance<FavoriteScreenItem>()
    // Rows are keyed by id so they keep their state when the list changes; Compose rejects two
    // rows with the same key.
    items(count = items.size, key = { index -> items[index].id }) { index ->
        val item = items[index]
        PlaylistItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .testTag("playlist_item_${item.id}")
                .clickable { viewModel.onIntent(OnTypedItemClick(item.id, item.type, item.title)) },
            item = item,
        )
    }
}
