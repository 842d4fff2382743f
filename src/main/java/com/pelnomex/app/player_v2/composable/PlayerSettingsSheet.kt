/*
 * Builds the settings menu as one LazyListScope block chosen by the current settings state. It
 * then hosts that block either in a landscape side panel or in a portrait modal bottom sheet.
 * Main-menu rows read their current values from the passed-in options and tracks, and their taps
 * call the menu callbacks so the caller can switch state. List rows hand picks back through the
 * selection callbacks. In portrait the sheet's visibility drives dismissal: however it gets
 * hidden, onDismiss follows.
 */
package com.pelnomex.app.player_v2.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.compose.ListItemRenderer
import app.player.compose.MenuDismissContent
import app.player.compose.OptionRowItem
import app.player.compose.OptionRowWithSheetItem
import app.player.options.Option as VideoOption
import app.player.options.TrackOption
import app.tracks.MediaTracks
import app.ui.theme2.AppTheme
import com.pelnomex.app.player_v2.R
import kotlinx.coroutines.flow.first

/** The speeds the settings menu offers, with their labels. */
private val playbackSpeeds = listOf("0.5x" to 0.5f, "0.75x" to 0.75f, "1x" to 1f, "1.25x" to 1.25f, "1.5x" to 1.5f, "2x" to 2f)

/**
 * The player's settings menu: a main menu (speed, quality, audio, subtitles and, for a series,
 * autoplay of the next episode) and the list of each. Portrait shows it as a bottom sheet, which a
 * pick of a speed or a quality, a tap beside it or a swipe closes; landscape as a side panel.
 */
@Composable
fun PlayerSettingsSheet(
    qualityOptions: TrackOption,
    tracks: MediaTracks,
    isSeries: Boolean,
    autoPlayNext: Boolean,
    onAutoPlayNextChange: (Boolean) -> Unit,
    onQualitySelected: (Any?) -> Unit,
    onAudioSelected: (Any?) -> Unit,
    onSubtitleSelected: (Any?) -> Unit,
    onQualityMenu: () -> Unit,
    onAudioMenu: () -> Unit,
    onSubtitleMenu: () -> Unit,
    onSpeedMenu: () -> Unit,
    onDismiss: () -> Unit,
    settingsState: VideoSettingsState?,
    speed: Float,
    onSpeedSelected: (Float) -> Unit,
) {
    // Read on every composition, so a rotation switches between panel and sheet while both share
    // the same menu block.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val scope = rememberCoroutineScope()
    // Starts hidden and skips the half-expanded stop, so the sheet is either fully shown or
    // hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // A null settings state is treated as the main menu.
    val menu: LazyListScope.() -> Unit = {
        when (settingsState ?: VideoSettingsState.MAIN_MENU) {
            VideoSettingsState.MAIN_MENU -> {
                // The label is matched by exact float equality. A speed missing from
                // playbackSpeeds, such as 1.1f, shows an empty value.
                item { SettingsRow(stringResource(R.string.playback_speed), playbackSpeeds.firstOrNull { it.second == speed }?.first.orEmpty(), onSpeedMenu) }
                item {
                    // When no quality is marked selected, the row shows the Auto label.
                    val picked = qualityOptions.videoQualities.firstOrNull { it.selected }?.title
                    SettingsRow(stringResource(R.string.video_quality), picked ?: stringResource(R.string.auto), onQualityMenu)
                }
                // With no selected audio or subtitle track, the row's value stays empty.
                item { SettingsRow(stringResource(R.string.reels_audio), tracks.audio.firstOrNull { it.selected }?.title.orEmpty(), onAudioMenu) }
                item { SettingsRow(stringResource(R.string.subtitle), tracks.text.firstOrNull { it.selected }?.title.orEmpty(), onSubtitleMenu) }
                // Only a series gets this row. Tapping the row flips the current value, while the
                // switch passes its own new value.
                if (isSeries) item {
                    SettingsRow(stringResource(R.string.autoplay_next), "", { onAutoPlayNextChange(!autoPlayNext) }) {
                        Switch(checked = autoPlayNext, onCheckedChange = onAutoPlayNextChange)
                    }
                }
            }
            // Portrait rows also get the coroutine scope and sheet state, while landscape rows
            // only report the picked speed.
            VideoSettingsState.PLAYBACK_SPEED -> items(playbackSpeeds.size) { index ->
                if (isLandscape) OptionRowItem(playbackSpeeds, speed, onSpeedSelected).invoke(this, index)
                else OptionRowWithSheetItem(playbackSpeeds, speed, onSpeedSelected, scope, sheetState).invoke(this, index)
            }
            // A selection handler is built for each row, with the scope and sheet state, and the
            // row's item is passed to it as an Option.
            VideoSettingsState.QUALITY -> items(qualityOptions.videoQualities.size) { index ->
                val pick = VideoOptionSelectHandler(0, scope, onQualitySelected, sheetState)
                ListItemRenderer(qualityOptions.videoQualities, { pick(it as VideoOption) }, 1).invoke(this, index)
            }
            // Unlike speed and quality, these rows get neither the scope nor the sheet state, only
            // the pick callback.
            VideoSettingsState.AUDIO_TRACK -> items(tracks.audio.size) { index ->
                ListItemRenderer(tracks.audio, onAudioSelected, 0).invoke(this, index)
            }
            VideoSettingsState.SUBTITLE -> items(tracks.text.size) { index ->
                ListItemRenderer(tracks.text, onSubtitleSelected, 0).invoke(this, index)
            }
        }
    }
    if (isLandscape) {
        // A tap beside the panel closes it, as in the episode menu.
        Box(Modifier.fillMaxSize().clickable(onClick = onDismiss), contentAlignment = Alignment.CenterEnd) {
            // The clickable with no indication and an empty action catches taps on the panel
            // itself, so they never reach the outer Box's dismiss handler.
            SettingsList(menu, Modifier.padding(end = 16.dp).width(280.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}))
        }
    } else {
        // The sheet opens once it is drawn; once it is hidden again, however that came about, the
        // menu closes.
        LaunchedEffect(Unit) {
            // show suspends until the sheet is open, and only then does the wait for isVisible to
            // turn false begin.
            sheetState.show()
            snapshotFlow { sheetState.isVisible }.first { !it }
            onDismiss()
        }
        ModalBottomSheetLayout(
            sheetContent = { SettingsList(menu, Modifier.fillMaxWidth().padding(16.dp)) },
            sheetState = sheetState,
            sheetBackgroundColor = Color.Transparent,
        ) {
            MenuDismissContent(scope, sheetState, onDismiss, 1).invoke()
        }
    }
}

@Composable
private fun SettingsList(menu: LazyListScope.() -> Unit, modifier: Modifier) {
    // The height is capped at 400dp so long track lists scroll inside the menu. The test tag lets
    // UI tests find the list in either host.
    LazyColumn(
        modifier = modifier
            .heightIn(max = 400.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.menuBackground)
            .padding(16.dp)
            .testTag("player_settings_menu"),
        content = menu,
    )
}

/** One line of the main menu: its name, its current value, and what a tap opens. */
@Composable
private fun SettingsRow(label: String, value: String, onClick: () -> Unit, trailing: @Composable () -> Unit = {}) {
    // The clickable sits after the clip and background but before the inner padding. That way the
    // ripple stays within the rounded shape and the touch area includes the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(ColorSurfaceDark)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = ColorOnSurface, fontSize = 12.sp, fontFamily = AppTheme.appFontFamily)
        Text(text = value, color = ColorOnSurface, fontSize = 12.sp, fontFamily = AppTheme.appFontFamily)
        // Drawn after the value, for example the autoplay switch. By default it draws nothing.
        trailing()
    }
}
