/*
 * Builds an expandable season list inside a lazy list: each season in the sorted map becomes one
 * keyed item holding a header and, when its number is in the shared expandedSeasons state, a
 * two-column EpisodeGridContent. That MutableState is the only state shared with the caller;
 * headers write it and items read it. Episode taps go to onEpisodeClick and also hide the sheet
 * when both sheetState and coroutineScope are non-null.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.CompositionLocalProvider
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.ColorSurfaceDark
import app.ui.theme2.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.SortedMap

/**
 * Adds one item per season to a `LazyListScope`. Each item is a clickable
 * header row (chevron + label) that toggles the season in [expandedSeasons],
 * followed by the season's episode grid, shown in an `AnimatedVisibility`
 * with vertical expand/shrink animation and laid out right-to-left.
 * The header label is taken from [seasonTitles] at the season's first
 * episode index, or falls back to the formatted season number.
 */
class SeasonListContent(
    val seasonEpisodes: SortedMap<Int, List<Int>>,
    val seasonTitles: List<String>,
    val expandedSeasons: MutableState<Set<Int>>,
    val columnScope: ColumnScope,
    val selectedIndex: Int,
    val onEpisodeClick: (Int) -> Unit,
    val coroutineScope: CoroutineScope?,
    val sheetState: ModalBottomSheetState?
) : (LazyListScope) -> Unit {

    /**
     * expandedSeasons.value is read here, outside the item content, so each item's isExpanded is
     * fixed when the list is built and drives its header, icon and grid together.
     */
    override operator fun invoke(scope: LazyListScope) {
        // Seasons come in ascending season number because the map is sorted; each episode list
        // must be non-empty, since first() throws on an empty list.
        seasonEpisodes.forEach { (seasonNumber, episodes) ->
            val titleInList = seasonTitles.getOrNull(episodes.first())
            val isExpanded = expandedSeasons.value.contains(seasonNumber)

            // The key is unique because map keys are unique, so an item keeps its identity when
            // other seasons expand or collapse.
            scope.item(key = "season_$seasonNumber") {
                // Titles are indexed by the first episode's value, not by season: for season 2
                // with episodes [10, 11] and eight titles, getOrNull(10) is null and the formatted
                // label with 2 is used; the resource is read only on that fallback.
                val title = titleInList
                    ?: stringResource(R.string.season_label_format, seasonNumber)
                // Season header — toggles expansion of its episode grid.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 10.dp,
                                topEnd = 10.dp,
                                bottomStart = if (isExpanded) 0.dp else 10.dp,
                                bottomEnd = if (isExpanded) 0.dp else 10.dp
                            )
                        )
                        .background(ColorSurfaceDark)
                        .clickable {
                            // A new set is assigned instead of changing the old one, so the state
                            // write is observed; the header's bottom corners are square while open
                            // so it joins the grid below.
                            expandedSeasons.value = if (isExpanded) {
                                expandedSeasons.value - seasonNumber
                            } else {
                                expandedSeasons.value + seasonNumber
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The chevron points up with the close label when open, and down with the open
                    // label when closed.
                    Icon(
                        imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp
                        else Icons.Filled.KeyboardArrowDown,
                        contentDescription = stringResource(
                            if (isExpanded) R.string.close_label
                            else R.string.open_label
                        ),
                        tint = Color.White,
                        modifier = Modifier.size(20.dp)
                    )
                    // With SpaceBetween the icon stays at the start and the title at the far end;
                    // the spacer keeps at least 8dp between them.
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = title,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        fontFamily = AppTheme.appFontFamily
                    )
                }

                // Episode grid — animated expand/shrink.
                columnScope.AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically(
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    ),
                    exit = shrinkVertically(
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                ) {
                    // Right-to-left direction makes the grid fill from the right and flips its
                    // padding, so EpisodeGridContent's 16dp start padding lands on the right.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Rtl
                    ) {
                        // Selecting an episode reports it first and then hides the sheet, if the
                        // list is in one. hide() suspends while the sheet animates, so it is
                        // launched in coroutineScope.
                        EpisodeGridContent(
                            episodes,
                            selectedIndex,
                            { onEpisodeClick(it); sheetState?.let { coroutineScope?.launch { it.hide() } } }).invoke()
                    }
                }
            }
        }
    }
}
