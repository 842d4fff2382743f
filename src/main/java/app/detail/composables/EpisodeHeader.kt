/*
 * Holds the season UI. SeasonBottomSheet lists a series' seasons in a titled sheet and reports the
 * tapped season's position. SeasonWatchStatus summarizes one season's watched episodes, showing
 * nothing, a watched count, or a check icon. Both pieces of status text and the icon share the
 * top-level subtitleColor.
 */
package app.detail.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.testTag
import app.chips.surface as SwitchSurfaceLambda
import app.chips.textRow
import util.toLocalizedDigits as localizeDigits
import app.ui.theme2.appFontFamily as AppFontFamily
import com.pelnomex.app.selvoro.R

@Composable
fun SeasonBottomSheet(
    subtitle: String,
    episodeListData: EpisodeListData,
    onItemClick: (Int) -> Unit,
) {
    SwitchSurfaceLambda() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(16.dp))
            Text(subtitle, color = Color.White, fontSize = 18.sp, fontFamily = AppFontFamily)
            Spacer(Modifier.height(16.dp))
            // LazyColumn composes only the visible season rows, so long season lists are not drawn
            // all at once.
            LazyColumn() {
                // index is the position in episodeListData.seasons, not the season number.
                itemsIndexed(episodeListData.seasons) { index, item ->
                    textRow(item.title, { onItemClick(index) }, Modifier.testTag("detail_season_$index"))
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

}

@Composable
fun SeasonWatchStatus(section: SeasonItemData) {
    val episodesCount = section.episodes.size
    val watchedCount = section.countWatched()
    // The season needs at least one episode to count as completed. Otherwise an empty season, with
    // 0 watched out of 0, would show as done.
    val isCompleted = episodesCount > 0 && watchedCount == episodesCount

    // Nothing is drawn when no episode is watched, and that includes an empty season. So 0/8 shows
    // nothing, 3/8 shows the count with season_watched, and 8/8 shows the icon with
    // season_completed.
    if (!isCompleted && watchedCount == 0) return

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (isCompleted) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = subtitleColor
            )
        } else {
            // The count is built as watched/total before its digits go through toLocalizedDigits.
            Text(
                "$watchedCount/$episodesCount".localizeDigits(),
                color = subtitleColor,
                fontSize = 12.sp,
                fontFamily = AppFontFamily
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(
                if (isCompleted) R.string.season_completed else R.string.season_watched
            ),
            color = subtitleColor,
            fontSize = 12.sp,
            fontFamily = AppFontFamily
        )
    }
}

/**
 * This is the tint for the completion icon and the color of both status texts.
 */
val subtitleColor = Color(0xFF6E56F8)
