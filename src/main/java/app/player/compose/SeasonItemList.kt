/*
 * Renders one collapsible season group inside a lazy list: a tappable header row with an arrow and
 * a title, then the season's episodes, which expand and shrink vertically with an animation. The
 * class is itself a composable LazyItemScope lambda, so an instance can be passed wherever such an
 * item block is expected. The expanded flag decides whether the group is open, and header taps go
 * to a ToggleSelectionAction built over the shared expandedState. A tap on an episode reports that
 * episode's position through onEpisodeClick.
 */
package app.player.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.ColorSurfaceDark

class SeasonItemList(
    val title: String?,
    val seasonNumber: Int?,
    val expanded: Boolean,
    val columnScope: ColumnScope,
    val expandedState: MutableState<Int?>,
    val episodes: List<*>,
    val selectedEpisode: Int,
    val onEpisodeClick: (Int) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // When title is null, the label is formatted from seasonNumber; if both are null, the !!
        // throws a NullPointerException during composition.
        val title = this.title ?: stringResource(
            R.string.season_label_format, seasonNumber!!
        )

        // The click action is cached per pair of expanded and seasonNumber, so a new one is built
        // whenever the group opens, closes or is reused for another season; expandedState is
        // captured but is not a key.
        val onClick = remember(expanded, seasonNumber) {
            ToggleSelectionAction(
                expandedState,
                expanded,
                seasonNumber,
                0
            )
        }

        // Clip comes before background and clickable, so the fill and the ripple both follow the
        // rounded shape, and the inner padding comes last, so the whole padded area is tappable.
        // The bottom corners are square while expanded and 10 dp when collapsed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomEnd = if (expanded) 0.dp else 10.dp,
                        bottomStart = if (expanded) 0.dp else 10.dp
                    )
                )
                .background(ColorSurfaceDark)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow points up while the group is open and down while it is closed, and its
            // accessibility label switches between the close and open strings in step.
            val arrowIcon = if (expanded) {
                Icons.Filled.KeyboardArrowUp
            } else {
                Icons.Filled.KeyboardArrowDown
            }
            val arrowDescription = if (expanded) {
                stringResource(R.string.close_label)
            } else {
                stringResource(R.string.open_label)
            }

            Icon(
                imageVector = arrowIcon,
                contentDescription = arrowDescription,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )

            // With SpaceBetween and three children, the icon sits at the start edge, the title at
            // the end edge and this spacer in the middle, so 8 dp is only the minimum gap.
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily
            )
        }

        // Calling this through columnScope picks the ColumnScope overload of AnimatedVisibility;
        // both the expand and the shrink run for 300 ms.
        columnScope.AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(300)),
            exit = shrinkVertically(animationSpec = tween(300))
        ) {
            // The list index, not the episode value, goes to onEpisodeClick. isLast is true only
            // for the final index: with three episodes, only index 2. An empty list draws nothing.
            episodes.forEachIndexed { index, episode ->
                EpisodeItem(
                    episode = episode,
                    onClick = { onEpisodeClick(index) },
                    isLast = index == episodes.size - 1
                )
            }
        }
    }
}
