/*
 * Lays out the quick-view sheet as one padded column on a dark background. From top to bottom it
 * holds a header row with close, title and share, then a dot-joined facts line, tappable genre
 * chips, the synopsis and crew, a row with play, download and watch-list buttons, and a final more
 * button. It holds no state of its own, and every tap goes to a callback from the caller. The
 * watch-list button sends the flag the caller should set next. The close, share, download and more
 * buttons take their content from the shared MovieBottomSheetLambda objects.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts
import com.pelnomex.app.R
import com.pelnomex.app.api_pelnomex.movie_detail.Genre

/** The quick-view sheet's text and buttons: ratings, genres, synopsis, crew, play, watch list, share, download and more. */
@Composable
fun MovieContent(
    imdb: String,
    movieYear: Int?,
    movieRate: String?,
    movieAdultRate: String?,
    genres: List<Genre>?,
    duration: String?,
    synopsis: String,
    filmMaker: String?,
    actors: String?,
    onGenreClick: (StringOrNull) -> Unit,
    onShareClick: () -> Unit,
    onDownloadClick: AccountClickHandler<StringOrNull>,
    onWatchClick: EpisodeCallback,
    onCloseClick: () -> Unit,
    onMoreClick: ComposableContent,
    isOnWatchList: Boolean = false,
    onWatchListClick: (Boolean) -> Unit = {},
    title: String = "",
    downloadLink: String? = null,
    isLoadingVideo: Boolean = false
) {
    // spacedBy puts 8 dp between every child that is composed, so an optional line that is absent
    // leaves no gap.
    Column(
        modifier = Modifier.fillMaxWidth().background(Color(0xFF17121E)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onCloseClick, modifier = Modifier.testTag("sheet_close"), content = MovieBottomSheetLambda1.content)
            // weight(1f) gives the title all the width left between the two icon buttons, which
            // pushes share to the far end.
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppFonts.fontFamily,
                modifier = Modifier.weight(1f).testTag("sheet_title")
            )
            IconButton(onClick = onShareClick, content = MovieBottomSheetLambda2.content)
        }
        // Only the parts the page gave are shown, separated by dots.
        val facts = listOfNotNull(
            imdb.takeIf { it.isNotEmpty() }?.let { "IMDb $it" },
            movieYear?.toString(),
            movieRate,
            movieAdultRate,
            duration
        )
        // For example, imdb "7.5", year 2020, both rates null and duration "2h" give "IMDb 7.5 ·
        // 2020 · 2h". When nothing is given, the text is empty but still composed.
        Text(text = facts.joinToString(" · "), color = Color(0xFFB9B3C2), fontSize = 12.sp, fontFamily = AppFonts.fontFamily)
        // isNullOrEmpty smart-casts genres to non-null inside the block, so items(genres) can take
        // it directly.
        if (!genres.isNullOrEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip sends its own genre id. Because clickable comes before padding in the
                // chain, the whole padded chip is the touch target.
                items(genres) { genre ->
                    Text(
                        text = genre.name,
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily,
                        modifier = Modifier
                            .background(Color(0xFF2C2535), RoundedCornerShape(12.dp))
                            .clickable { onGenreClick(genre.id) }
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    )
                }
            }
        }
        // The synopsis is cut at four lines, with overflow left at its default.
        Text(text = synopsis, color = Color.White, fontSize = 13.sp, maxLines = 4, fontFamily = AppFonts.fontFamily)
        // Each crew line appears only when given, and the actors line is limited to two lines.
        filmMaker?.let { Text(text = it, color = Color(0xFFB9B3C2), fontSize = 12.sp, fontFamily = AppFonts.fontFamily) }
        actors?.let { Text(text = it, color = Color(0xFFB9B3C2), fontSize = 12.sp, maxLines = 2, fontFamily = AppFonts.fontFamily) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The button is disabled while isLoadingVideo is true, so further taps do nothing
            // until the video link request finishes.
            Button(
                onClick = onWatchClick,
                enabled = !isLoadingVideo,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF8236FD), contentColor = Color.White),
                modifier = Modifier.testTag("sheet_play")
            ) {
                Text(text = stringResource(R.string.cd_play), fontFamily = AppFonts.fontFamily)
            }
            // Passes the current downloadLink, which may be null, and leaves that case to the
            // caller.
            OutlinedButton(onClick = { onDownloadClick(downloadLink) }, content = MovieBottomSheetLambda3.content)
            // Sends the negated flag, which is the state wanted after the tap: a title on the list
            // shows the check icon, and tapping it sends false.
            IconButton(onClick = { onWatchListClick(!isOnWatchList) }, modifier = Modifier.testTag("sheet_watchlist")) {
                Icon(
                    imageVector = if (isOnWatchList) Icons.Filled.Check else Icons.Filled.Add,
                    contentDescription = stringResource(R.string.playlist),
                    tint = Color.White
                )
            }
        }
        // The more button is a child of the column below the button row, not part of that row.
        TextButton(
            onClick = onMoreClick,
            colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
            modifier = Modifier.testTag("sheet_more"),
            content = MovieBottomSheetLambda4.content
        )
    }
}
