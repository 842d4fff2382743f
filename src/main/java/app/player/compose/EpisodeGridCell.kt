/*
 * Draws one episode cell of a lazy grid: invoke looks up the id at the given position, numbers it
 * by its place in episodeOrder and shows a label, which is navy and bold when the id equals
 * selectedEpisodeId. Tapping the cell passes that id to onEpisodeClick.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.ColorBackgroundNavy
import com.pelnomex.app.player_v2.composable.ColorNearBlack
import com.pelnomex.app.player_v2.composable.ColorOnSurface

// Grid cell that shows one episode label; a click reports the episode id
class EpisodeGridCell(
    val episodeIds: List<Int>,
    val episodeOrder: List<Int>,
    val selectedEpisodeId: Int,
    val onEpisodeClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index is the grid position and must lie within episodeIds, or the lookup throws.
        val epId = episodeIds[index]
        val isSelected = epId == selectedEpisodeId
        // The number comes from the id's place in episodeOrder, not from index: with episodeOrder
        // [10, 20, 30] and epId 20, indexOf gives 1 and the label shows 2. An id missing from
        // episodeOrder gives 0.
        val epNum = episodeOrder.indexOf(epId) + 1
        val onClick = onEpisodeClick
        // remember is keyed on onClick and epId, so the click lambda is rebuilt only when either
        // of them changes.
        Box(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp).clip(RoundedCornerShape(8.dp))
                .background(if (isSelected) ColorBackgroundNavy else androidx.compose.ui.graphics.Color.Transparent)
                .clickable(onClick = remember(onClick, epId) { { onClick(epId) } })
                .padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.episode_label_format, epNum),
                color = if (isSelected) ColorOnSurface else ColorNearBlack,
                fontSize = 14.sp,
                fontFamily = AppTheme.appFontFamily,
                fontWeight = if (isSelected) androidx.compose.ui.text.font.FontWeight.Bold else androidx.compose.ui.text.font.FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
