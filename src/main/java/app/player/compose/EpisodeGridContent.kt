package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.slider.HomeHeaderTab
import com.pelnomex.app.player_v2.composable.ColorBackgroundNavy

/**
 * Two-column grid of episodes on a `ColorBackgroundNavy` background, at most
 * 200dp high. The cells come from [GridItemsContent] with [selectedIndex] and
 * [onEpisodeClick]. The second form composes [HomeHeaderTab] with the same
 * list and callback.
 */
class EpisodeGridContent private constructor(
    val kind: Int,
    val items: List<Int>,
    val selectedIndex: Int,
    val onEpisodeClick: (Int) -> Unit
) : @Composable () -> Unit {

    /**
     * Both constructors take the same values. Only the parameter order differs, and that order
     * alone picks kind 0 (the grid) or kind 1 (HomeHeaderTab).
     */
    constructor(items: List<Int>, selectedIndex: Int, onItemClick: (Int) -> Unit) : this(
        0,
        items,
        selectedIndex,
        onItemClick
    )

    constructor(items: List<Int>, onItemClick: (Int) -> Unit, selectedIndex: Int) : this(
        1,
        items,
        selectedIndex,
        onItemClick
    )

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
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
            else -> {
                // This form never reads selectedIndex.
                HomeHeaderTab(items, onEpisodeClick)
            }
        }
    }
}
