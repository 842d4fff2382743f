package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnomex.app.player_v2.composable.ColorBackgroundNavy

/**
 * Two-column grid of episodes on a `ColorBackgroundNavy` background, at most
 * 200dp high. The cells come from [GridItemsContent] with [selectedIndex] and
 * [onEpisodeClick].
 */
class EpisodeGridContent(
    val items: List<Int>,
    val selectedIndex: Int,
    val onEpisodeClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The grid has two fixed columns and is capped at 200dp high. Longer lists scroll
        // within that height.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp)
                .background(ColorBackgroundNavy)
                .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
            content = remember(items, selectedIndex, onEpisodeClick) {
                // The content is remembered on its inputs, so it is rebuilt only when the
                // episodes, the selection or the callback change.
                GridItemsContent(
                    selectedIndex,
                    5,
                    items,
                    onEpisodeClick
                )
            }
        )
    }
}

/** The cells of the episode grid: one [EpisodeGridCell] an episode of [items]; [kind] is the grid's form (5, the episodes). */
class GridItemsContent(
    val selectedIndex: Int,
    val kind: Int,
    val items: List<Int>,
    val onEpisodeClick: (Int) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val cell = EpisodeGridCell(items, items, selectedIndex, onEpisodeClick)
        scope.items(items.size) { index -> cell(this, index) }
    }
}
