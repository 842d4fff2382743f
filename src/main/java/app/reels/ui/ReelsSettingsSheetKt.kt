/*
 * Renders the reels settings bottom sheet as a small state machine driven by the caller. The
 * caller holds the current ReelsSettingsSection, changes it through onSectionChange, and the sheet
 * redraws the page that matches. The main page shows one row per track kind with its current
 * choice, and tapping a row opens that kind's track list. Each track list turns its tracks into
 * title/selected pairs through toSelectionPairs and shows them with a back control that returns to
 * MAIN. A tap on a track is reported as a position in the source list through the matching
 * callback, and closing the sheet is left to onDismiss.
 */
package app.reels.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracks.MediaTracks
import app.tracks.VideoTrack
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_reels.R
import com.pelnomex.app.ui_reels.ReelsSettingsSection

val sheetColor = Color(47, 47, 71, 255)
val accentColor = Color(234, 221, 255, 255)
val rowColor = Color(17, 17, 17, 255)
/**
 * Colours the title of the selected entry in a track list; it has the same RGBA value as
 * accentColor.
 */
val selectedColor = Color(234, 221, 255, 255)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReelsSettingsSheet(
    section: ReelsSettingsSection,
    videoTracks: List<VideoTrack>,
    mediaTracks: MediaTracks,
    onSectionChange: (ReelsSettingsSection) -> Unit,
    onQualitySelected: (Int) -> Unit,
    onAudioSelected: (Int) -> Unit,
    onSubtitleSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The sheet opens fully expanded with no half-open stop, shows no drag handle and draws no
    // container fill of its own, so only the composed page content is visible.
    ModalBottomSheet(
                       onDismissRequest = onDismiss,
             sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
             containerColor = Color.Transparent,
             dragHandle = {},
              content = {
            when (section) {
                ReelsSettingsSection.MAIN -> ReelsMainSection(
                    videoTracks = videoTracks,
                    mediaTracks = mediaTracks,
                    onSectionChange = onSectionChange,
                )

                // Back always returns to MAIN, and the index given to onQualitySelected is a
                // position in videoTracks, because toSelectionPairs keeps list order; the audio
                // and subtitle pages below work the same way on mediaTracks.audio and
                // mediaTracks.text.
                ReelsSettingsSection.QUALITY -> ReelsTrackList(
                    stringResource(R.string.reels_quality),
                    toSelectionPairs({ it.title to it.selected }, videoTracks),
                    { onSectionChange(ReelsSettingsSection.MAIN) },
                    onQualitySelected,
                )

                ReelsSettingsSection.AUDIO -> ReelsTrackList(
                    stringResource(R.string.reels_audio),
                    toSelectionPairs({ it.title to it.selected }, mediaTracks.audio),
                    { onSectionChange(ReelsSettingsSection.MAIN) },
                    onAudioSelected,
                )

                ReelsSettingsSection.SUBTITLE -> ReelsTrackList(
                    stringResource(R.string.reels_subtitle),
                    toSelectionPairs({ it.title to it.selected }, mediaTracks.text),
                    { onSectionChange(ReelsSettingsSection.MAIN) },
                    onSubtitleSelected,
                )
            }
        }
             )
}

@Composable
fun ReelsSettingsRow(label: String, value: String, testTag: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the 24dp and 14dp inset is part of the tap target, and
    // SpaceBetween pushes the two texts to opposite edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The value is placed first and the label second, with the label end-aligned.
        Text(
             text = value,
        color = Color.White,
          fontSize = 12.sp,
            fontFamily = AppTheme.appFontFamily,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
              text = label,
              color = Color.White,
              fontSize = 12.sp,
            fontFamily = AppTheme.appFontFamily,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun ReelsMainSection(
    videoTracks: List<VideoTrack>,
    mediaTracks: MediaTracks,
    onSectionChange: (ReelsSettingsSection) -> Unit,
) {
    // Each row appears only when its kind offers at least two tracks, since a single track leaves
    // nothing to choose. The value shown is the title of the first selected track, or an empty
    // string when none is selected; for example, two audio tracks that are both unselected still
    // give a row, with a blank value. Rows have no wrapper of their own and stack in the sheet's
    // column scope.
    if (videoTracks.size >= 2) ReelsSettingsRow(
                stringResource(R.string.reels_quality),
            videoTracks.firstOrNull { it.selected }?.title ?: "",
            "reels_quality_row",
            ) { onSectionChange(ReelsSettingsSection.QUALITY) }


    if (mediaTracks.audio.size >= 2) ReelsSettingsRow(
                stringResource(R.string.reels_audio),
            mediaTracks.audio.firstOrNull { it.selected }?.title ?: "",
            "reels_audio_row",
                    ) { onSectionChange(ReelsSettingsSection.AUDIO) }

    if (mediaTracks.text.size >= 2) ReelsSettingsRow(
         stringResource(R.string.reels_subtitle),
            mediaTracks.text.firstOrNull { it.selected }?.title ?: "",
            "reels_subtitle_row",
              ) { onSectionChange(ReelsSettingsSection.SUBTITLE) }
    }

@Composable
fun ReelsTrackList(title: String, tracks: ArrayList<Pair<String, Boolean>>, onBack: () -> Unit, onItemClick: (Int) -> Unit) {
    // All content is end-aligned; the header row puts the back icon at the start edge and the bold
    // title at the end.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(R.drawable.ic_reels_back), contentDescription = stringResource(R.string.reels_back), modifier = Modifier.size(24.dp).clickable(onClick = onBack), tint = Color.White)
            Text(title, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = AppTheme.appFontFamily)
        }
    // Height is capped at 240dp, so longer track lists scroll inside the sheet instead of growing
    // it.
    LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp), horizontalAlignment = Alignment.End, ) {
        // index is the item's position in tracks, which is also its position in the list passed to
        // toSelectionPairs; the vertical padding comes after clickable, so it enlarges the tap
        // target.
        itemsIndexed(tracks) { index, (trackTitle, selected) ->
             Text(
                 text = trackTitle,
                 color = if (selected) selectedColor else Color.White,
                 fontSize = 12.sp,
                 fontFamily = AppTheme.appFontFamily,
                 modifier = Modifier.clickable { onItemClick(index) }.padding(vertical = 8.dp),
             )
         }
        }
    }
}

// Marks only the first selected entry as selected.
fun <T> toSelectionPairs(selector: (T) -> Pair<String, Boolean>, list: List<T>): ArrayList<Pair<String, Boolean>> {
    // Records the first true flag so that later ones are cleared; for example, flags [false, true,
    // true] become [false, true, false]. Input with no true flags stays all false, and an empty
    // list gives an empty ArrayList.
    var selectedFound = false
    // mapTo fills a list pre-sized to list.size in the source order, so each pair's index matches
    // its item's index in the original list.
    return list.mapTo(ArrayList(list.size)) { item ->
        val pair = selector(item)
        val selected = pair.second && !selectedFound
        if (selected) selectedFound = true
        Pair(pair.first, selected)
    }
}
