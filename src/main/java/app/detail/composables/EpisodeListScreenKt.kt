/*
 * Draws the episode-list parts of a detail screen in Compose: one card per episode, a top bar with
 * season and sort pickers, a sort sheet wrapper and a small watch-progress badge. Callers pass in
 * all data and tap callbacks. episodeCard, episodeTopBar and watchProgressCircle keep no state of
 * their own, so what they show changes only when the caller recomposes them with new values. Test
 * tags built from the episode id or fixed names let UI tests find each card, its play area, its
 * download icon and both pickers.
 */
package app.detail.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ImageResourceLoader
import app.chips.surface
import app.ui.theme2.AppColors
import com.pelnomex.app.selvoro.R

/**
 * Draws one episode as a rounded card. The card has a row (number and badge, thumbnail, title,
 * download icon) above a 2dp progress bar. Play and download taps go only to their own areas; the
 * rest of the card does not respond to taps.
 */
@Composable
fun episodeCard(
  episode: EpisodeItemData,
  onPlayTap: () -> Unit,
  onDownloadTap: () -> Unit,
  modifier: Modifier = Modifier
) {
  // This one value feeds both the badge in the number column and the bottom bar, so the two always
  // reflect the same progress.
  val watchProgress = episode.watchProgress
  val episodeNumber = episode.episodeNumber
  // The id appears in three test tags, so tests can tell cards apart only if ids are distinct
  // within the list.
  val id = episode.id

  // Clipping before the background rounds the fill itself; verticalPadding is reused as the corner
  // radius. toULong() hands the stored value to Color's packed ULong constructor, so theme colours
  // must already be in that packed form.
  Column(
      modifier =
          modifier
              .fillMaxWidth()
              .testTag("detail_episode_" + id)
              .clip(RoundedCornerShape(Dp(DetailTheme.verticalPadding)))
              .background(Color(DetailTheme.surfaceColor.toULong())),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
        // padding(Dp) pads all four sides equally, and spacedBy adds 12dp between the row's four
        // children.
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dp(DetailTheme.horizontalPadding)),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically) {
              // A fixed 32dp width keeps the number and badge lined up across cards whatever the
              // number's digit count.
              Column(
                  modifier = Modifier.width(32.dp),
                  verticalArrangement = Arrangement.spacedBy(4.dp),
                  horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = episodeNumber.toString(),
                        color = Color(DetailTheme.selectedTabColor.toULong()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold)
                    // spacedBy(4.dp) also applies around this spacer, so the gap from number to
                    // badge totals 12dp (4 + 4 + 4).
                    Spacer(Modifier.height(4.dp))
                    watchProgressCircle(watchProgress)
                  }
              // The 0.25 and 0.75 weights split the width left after the 32dp column, the 24dp
              // icon and the gaps. aspectRatio(0.75f) makes height width divided by 0.75, so 90dp
              // wide gives 120dp tall. clickable after clip keeps the ripple inside the rounded
              // corners.
              Box(
                  modifier =
                      Modifier
                          .weight(0.25f)
                          .aspectRatio(0.75f)
                          .clip(RoundedCornerShape(8.dp))
                          .testTag("detail_episode_play_" + id)
                          .clickable(onClick = onPlayTap)) {
                    // Crop fills the 3:4 box and trims whatever overflows the image's own aspect
                    // ratio.
                    Image(
                        painter = ImageResourceLoader.rememberImagePainter(episode.image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)
                    // A 20dp translucent black circle pinned to the thumbnail's bottom-start
                    // corner keeps the white play glyph readable on any image.
                    Box(
                        modifier =
                            Modifier
                                .padding(4.dp)
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.45f))
                                .align(Alignment.BottomStart),
                        contentAlignment = Alignment.Center) {
                          Icon(
                              painter = painterResource(R.drawable.ic_play),
                              contentDescription = null,
                              modifier = Modifier.size(12.dp),
                              tint = Color.White)
                        }
                  }
              // Takes three quarters of the shared width and centres the title block against the
              // taller thumbnail.
              Column(
                  modifier = Modifier.weight(0.75f).align(Alignment.CenterVertically),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start) {
                    // One line with ellipsis, so a long label cannot push the row taller.
                    Text(
                        text = "قسمت " + episodeNumber,
                        color = Color(DetailTheme.selectedTabColor.toULong()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
            maxLines = 1)
        Spacer(Modifier.height(4.dp))
        Text(
            text = "",
                        color = Color(DetailTheme.unselectedTabColor.toULong()),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
            maxLines = 1)
      }
      // Only this 24dp icon triggers onDownloadTap. Its tint is fixed white rather than taken from
      // the theme.
      Icon(
          painter = painterResource(R.drawable.ic_download_new),
          contentDescription = null,
          modifier =
              Modifier
                  .size(24.dp)
                  .testTag("detail_episode_download_" + id)
                  .clickable(onClick = onDownloadTap),
          tint = Color.White)
          }
        // Watch progress bar along the bottom of the card
        Box(
            modifier =
                Modifier.fillMaxWidth().height(2.dp).background(Color(0xFF3A344A)),
            contentAlignment = Alignment.CenterEnd) {
              // The fraction is clamped first, so 1.3 fills the track and −0.2 shows nothing. The
              // parent aligns CenterEnd, so in a left-to-right layout 0.4 fills the rightmost 40%
              // of the track.
              Box(
                  modifier =
                      Modifier
                          .fillMaxHeight()
                          .fillMaxWidth(watchProgress.coerceIn(0.0f, 1.0f))
                          .background(Color(0xFF8236FD)))
            }
      }
}

/**
 * Two equal-width pickers side by side. Each shows an icon, the current label and a down arrow,
 * and the whole picker area calls the matching callback.
 */
@Composable
fun episodeTopBar(
    selectedSeason: String,
    selectedSort: String,
    onSeasonTap: () -> Unit,
    onSortTap: () -> Unit,
    modifier: Modifier = Modifier
) {
  Row(
      modifier = modifier.fillMaxWidth().background(AppColors.colorPrimary).padding(horizontal = 16.dp, vertical = 12.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.Top) {
        // clickable sits before padding, so the 12dp by 8dp inner padding is part of the touch
        // target and the ripple is clipped to the 8dp corners.
        Column(
            modifier =
                Modifier.weight(1f).clip(RoundedCornerShape(8.dp))
                    .background(Color(DetailTheme.surfaceColor.toULong()))
                    .testTag("detail_season_picker")
                    .clickable(onClick = onSeasonTap)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
              Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_season_new),
                                    contentDescription = null,
                                    modifier = Modifier.Companion.size(20.dp),
                                    tint = Color(DetailTheme.indicatorColor.toULong()))
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = selectedSeason,
                                    color = Color(DetailTheme.selectedTabColor.toULong()),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium)
                                // The weighted spacer takes all leftover width, pushing the arrow
                                // to the end edge however short the label is.
                                Spacer(Modifier.weight(1f))
                Icon(
                  painter = painterResource(R.drawable.ic_down_arrow),
          contentDescription = "",
                  tint = Color(DetailTheme.selectedTabColor.toULong()))
      }
      }
        // Same layout as the season picker, differing only in icon, label, tag and callback.
        Column(
            modifier =
                Modifier.weight(1f).clip(RoundedCornerShape(8.dp))
                    .background(Color(DetailTheme.surfaceColor.toULong()))
                    .testTag("detail_sort_toggle")
                    .clickable(onClick = onSortTap)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
              Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_sort_new),
                                    contentDescription = null,
                                    modifier = Modifier.Companion.size(20.dp),
                                    tint = Color(DetailTheme.indicatorColor.toULong()))
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    text = selectedSort,
                                    color = Color(DetailTheme.selectedTabColor.toULong()),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium)
                                Spacer(Modifier.weight(1f))
                Icon(
                  painter = painterResource(R.drawable.ic_down_arrow),
          contentDescription = "",
                  tint = Color(DetailTheme.selectedTabColor.toULong()))
      }
          }
      }
}

/**
 * The current sort direction is passed through, and onSortChange receives the new descending flag
 * chosen in the sheet.
 */
@Composable
fun sortBottomSheet(selectedSort: String, descending: Boolean, onSortChange: (Boolean) -> Unit) {
  surface {
    // sortSheetContent returns a function called with the surface's receiver. Its string result
    // becomes a flag: only "desc" yields true, and any other value, including an unexpected one,
    // yields false.
    sortSheetContent(selectedSort, descending) { onSortChange(it == "desc") }.invoke(this)
  }
}

/**
 * Chooses one of three 16dp badges from the progress value. For example, 0.95 shows the filled
 * check, 0.5 the accent ring and 0.005 the grey ring.
 */
@Composable
fun watchProgressCircle(
    progress: Float,
    modifier: Modifier = Modifier
) {
  val size16 = 16.dp
  // Watched: filled check, in progress: accent ring, not started: grey ring
  when {
    // Checked first, so any value at or above 0.9 counts as watched even before reaching 1.0.
    progress >= 0.9f -> {
      Box(
          modifier = modifier.size(size16).clip(CircleShape).background(Color(0xFF8236FD)),
          contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_checkbox_check),
          contentDescription = null,
                modifier = Modifier.size(10.dp),
                tint = Color.White)
          }
    }
    // Covers 0.01 up to just under 0.9. Because the first branch is checked first, this lower
    // bound alone decides the range.
    progress >= 0.01f -> {
        Box(
        modifier =
          modifier
          .size(size16)
          .clip(CircleShape)
          .border(2.dp, Color(0xFF8236FD), CircleShape))
    }
    else -> {
          // Catches values below 0.01, including negatives. NaN also lands here, because both
          // comparisons above are false for it.
          Box(
          modifier =
            modifier
            .size(size16)
            .clip(CircleShape)
            .border(2.dp, Color(0xFF3A344A), CircleShape))
    }
  }
}
