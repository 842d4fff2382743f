/*
 * Draws the video player's overlay controls over an ExoPlayer and wires each tap to the player,
 * the system music stream, the hosting activity or a parent callback. PlayerControls keeps
 * remembered local state for the open menus, volume, speed, auto-play, chosen quality and settings
 * page. Many taps first send an analytics event through logPlayerAction, then call onPlayerAction,
 * then act. The settings sheet and episode menu are composed after the main Box, so they draw
 * above the controls and appear only while their flags are set. enterPictureInPicture, formatTime
 * and VolumeSlider are helpers used by these controls.
 */
package com.pelnomex.app.player_v2.composable

import app.tracking.PlayerAnalytics
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.util.Rational
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.player_v2.R
import app.pelnomex.support.ConnectivityUtils
import app.player.compose.MenuOptionHandler
import app.player.compose.MenuSelectAction
import app.player.compose.PlayerInitAction
import app.player.compose.QualityMenuHandler
import app.player.compose.SeekAction
import app.player.options.Option as VideoOption
import app.player.options.TrackOption
import app.player.state.findActivity
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import kotlinx.coroutines.launch
import app.ui.theme2.appFontFamily
import app.ui.theme2.colorPrimary
import app.ui.theme2.appFontFamily as secondaryFontFamily
import app.tracks.MediaTrack
import app.tracks.MediaTracks

/**
 * Text color of the title and subtitle in the top bar.
 */
val primaryTextColor = Color(0xFFEADDFF)
/**
 * Fill of the title panel, which draws it at 50% alpha.
 */
val controlsColor = Color(0xFF1E1E2F)
/**
 * Index of the first part when a title is split into a main title and a subtitle.
 */
const val ZERO_INDEX = 0

/**
 * Puts the hosting activity into picture-in-picture at a fixed 16:9 ratio. It does nothing when
 * the context resolves to no activity, when that activity is finishing or destroyed, below API 26,
 * or when the device lacks the picture-in-picture feature.
 */
fun enterPictureInPicture(context: Context) {
    val activity = context.findActivity() ?: return
    if (activity.isFinishing || activity.isDestroyed) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    ) {
        try {
            val builder = PictureInPictureParams.Builder()
            // The ratio is always 16:9, whatever the video's own size.
            builder.setAspectRatio(Rational(16, 9))
            // The params overload returns whether the switch happened; when it returns false, the
            // call is tried once more through the no-argument overload.
            val success = activity.enterPictureInPictureMode(builder.build())
            if (!success) activity.enterPictureInPictureMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Turns milliseconds into a clock string with each field padded to two digits, adding an hours
 * field only from one hour up; the result then goes through ConnectivityUtils.toDisplayText.
 * Integer division drops partial seconds. Example: 3,725,000 ms is 3725 s, which is 1 h, 2 min and
 * 5 s, giving "01:02:05"; 65,000 ms gives "01:05".
 */
fun formatTime(millis: Long): String {
    val totalSeconds = millis / 1000
    val hours = totalSeconds / 3600
    // Minutes come from what is left after the whole hours, so 3725 s leaves 125 s, which is 2
    // minutes.
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    return if (hours > 0) {
        ConnectivityUtils.toDisplayText(String.format("%02d:%02d:%02d", hours, minutes, seconds))
    } else {
        ConnectivityUtils.toDisplayText(String.format("%02d:%02d", minutes, seconds))
    }
}

/**
 * Shows a horizontal slider over 0..maxVolume with the volume as a whole percentage beside it.
 * While dragging, the slider reports raw float values through onVolumeChange, and it calls
 * onDismiss once when the drag or tap ends. The caller owns the volume value and must pass the new
 * value back in for the thumb to move.
 */
@Composable
fun VolumeSlider(
    volume: Int,
    maxVolume: Int,
    onVolumeChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Slider(
            value = volume.toFloat(),
            onValueChange = { onVolumeChange(it) },
            modifier = Modifier.width(120.dp),
            valueRange = 0f..maxVolume.toFloat(),
            onValueChangeFinished = onDismiss,
            colors = SliderDefaults.colors(
                thumbColor = colorPrimary,
                activeTrackColor = colorPrimary,
                inactiveTrackColor = Color.Gray
            )
        )

        // The percentage is truncated: volume 7 of max 15 gives 700 / 15 = 46. A zero maxVolume
        // gives 0 rather than dividing by zero.
        val percent = if (maxVolume > 0) (volume * 100) / maxVolume else 0
        Text(
            text = percent.toString(),
            color = Color.White,
            fontFamily = secondaryFontFamily,
            modifier = Modifier.width(24.dp)
        )
    }
}

/**
 * Composes the full overlay: a top bar with back, title, picture-in-picture and rotate buttons; a
 * centre row with rewind, play/pause and forward; and a bottom area with times, a seek slider,
 * playback and volume buttons, and the episode and settings entry points. The caller supplies
 * isPlaying, position and duration on each recomposition; these controls only read them and act on
 * player directly. Episode navigation, the episode menu and the two-line title apply only when
 * isLive is true.
 */
@Composable
fun PlayerControls(
    title: String,
    isPlaying: Boolean,
    position: Long,
    duration: Long,
    context: Context,
    player: ExoPlayer,
    videoUri: String,
    isLive: Boolean,
    qualities: List<DownloadLinks>,
    onBack: () -> Unit,
    onShowQualityPopup: (Boolean) -> Unit,
    onSelectQuality: (VideoOption) -> Unit,
    episodeUrls: List<String>?,
    episodeTitles: List<String>?,
    episodeSeasonTitles: List<String>?,
    episodeSeasonIndices: List<Int>?,
    contentIds: List<String>?,
    currentEpisodeIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    playbackSpeed: Float,
    onPlaybackSpeedChange: (Float) -> Unit,
    autoPlayNext: Boolean,
    onAutoPlayNextChange: (Boolean) -> Unit,
    settingsState: VideoSettingsState?,
    onSettingsStateChange: (VideoSettingsState) -> Unit,
    selectedQuality: TrackOption?,
    onQualityApplied: (TrackOption) -> Unit,
    tracks: MediaTracks,
    onAudioTrackSelected: (MediaTrack) -> Unit,
    onSubtitleSelected: (MediaTrack) -> Unit,
    onSettingsVisibilityChange: (Boolean) -> Unit,
    analytics: PlayerAnalytics,
    onPlayerAction: (String) -> Unit
) {
    // Kept as a MutableState object, and not only as a delegate, so this state itself can be
    // handed to PlayerInitAction instead of a copy of its value.
    val showSettingsState = remember { mutableStateOf(false) }
    var showSettings by showSettingsState
    // Tracks whether the season and episode menu is open. The episodes button sets it, and either
    // callback of that menu clears it.
    var showEpisodes by remember { mutableStateOf(false) }

    // This runs on first composition as well, so the parent is told false before a sheet is ever
    // opened. After that it runs on each change of showSettings or showEpisodes: while either
    // menu is open the parent keeps the controls shown.
    LaunchedEffect(showSettings, showEpisodes) {
        onSettingsVisibilityChange(showSettings || showEpisodes)
    }

    // Toggled only by the volume button; ending a drag does not close the slider.
    var showVolumeSlider by remember { mutableStateOf(false) }
    // These are seeded from playbackSpeed and autoPlayNext only on first composition, and later
    // values of those parameters are not picked up. After that, only the settings sheet's
    // callbacks update these copies, which also supply the old value for analytics.
    var currentSpeed by remember { mutableStateOf(playbackSpeed) }
    var autoPlayEnabled by remember { mutableStateOf(autoPlayNext) }
    // As with showSettingsState, the quality and the settings page are held as MutableState
    // objects so they can be passed to the menu handlers, while this composable reads them through
    // the delegates.
    val currentQualityState = remember { mutableStateOf(selectedQuality) }
    var currentQuality by currentQualityState
    val currentSettingsStateHolder = remember { mutableStateOf(settingsState) }
    var currentSettingsState by currentSettingsStateHolder
    // Coroutines launched in this scope are cancelled when PlayerControls leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Reports a user action together with the current playback context
    val logPlayerAction: (String, String?, String?) -> Unit = { action, oldValue, newValue ->
        val actionPosition = position
        coroutineScope.launch {
            // actionPosition and duration are the values from the composition that built this
            // lambda. currentQuality is read from its state when the coroutine runs. The content
            // ID is null when contentIds is null or currentEpisodeIndex is outside its range.
            analytics.logPlayerAction(
                action,
                oldValue,
                newValue,
                actionPosition,
                duration,
                contentIds?.getOrNull(currentEpisodeIndex),
                isLive,
                currentQuality
            )
        }
    }

    // The AudioManager lookup is remembered once, while maxVolume is read again on each
    // recomposition.
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // Read from the system once; afterwards only onVolumeChange updates it. Changes made outside
    // these controls, such as with hardware keys, do not show until the controls leave and
    // re-enter composition.
    var currentVolume by remember { mutableStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }

    // Truncates the slider value to a whole step, so 7.8 becomes 7. It sets the music stream with
    // flags 0, so no system volume UI appears, then copies the value into currentVolume so the
    // slider and the icon follow.
    val onVolumeChange: (Float) -> Unit = { value ->
        val volume = value.toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        currentVolume = volume
    }
    // Runs when a drag ends, so a whole drag logs a single volume event with no old or new value,
    // not one event per step.
    val onVolumeChangeFinished: () -> Unit = {
        logPlayerAction("volume", null, null)
        onPlayerAction("volume")
    }

    // Read from LocalConfiguration, so a rotation recomposes the controls and moves the volume
    // slider between its two placements.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("player_controls"),
        contentAlignment = Alignment.TopStart
    ) {
        // In the top bar, the back button and title on the left take the spare width through
        // weight, and the picture-in-picture and rotate buttons on the right keep their fixed
        // size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_player_back),
                    contentDescription = stringResource(R.string.cd_back),
                    tint = Color.White,
                    modifier = Modifier
                        .size(38.dp)
                        .testTag("player_back")
                        .clickable {
                            // The event is launched in the composition scope before onBack runs,
                            // while these controls are still composed.
                            logPlayerAction("back", null, null)
                            onPlayerAction("back")
                            onBack()
                        }
                        .padding(8.dp)
                )
                // weight with fill = false lets the panel shrink to fit a short title instead of
                // taking all the width beside the back button.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f, fill = false)
                        .clip(RoundedCornerShape(8.dp))
                        .background(controlsColor.copy(alpha = 0.5f))
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    // Series titles look like "show - episode" and are shown on two lines
                    val (mainTitle, subTitle) = if (isLive && title.contains("-")) {
                        // limit = 2 splits only at the first hyphen, so "Show - Part 1 - Finale"
                        // gives "Show" and "Part 1 - Finale". Titles without a hyphen, and every
                        // title when isLive is false, stay on one line with an empty subtitle.
                        val parts = title.split("-", limit = 2)
                        parts[ZERO_INDEX].trim() to parts[1].trim()
                    } else {
                        title to ""
                    }

                    Text(
                        text = mainTitle,
                        color = primaryTextColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        fontFamily = appFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // An empty subtitle draws no second line. This includes one that is empty
                    // after trimming: "Show -" gives "Show" and "".
                    if (subTitle.isNotEmpty()) {
                        Text(
                            text = subTitle,
                            color = primaryTextColor.copy(alpha = 0.8f),
                            fontSize = 14.sp,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Picture-in-picture sends no analytics event and calls no onPlayerAction; it only
                // calls enterPictureInPicture.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable { enterPictureInPicture(context) },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pip),
                        contentDescription = stringResource(R.string.cd_pip),
                        modifier = Modifier.size(28.dp),
                        tint = Color.White
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable {
                            logPlayerAction("rotate", null, null)
                            onPlayerAction("rotate")
                            // The toggle reads the activity's configuration at tap time, not
                            // isLandscape, and locks the orientation to the opposite one. When no
                            // activity is found, the event is still logged and reported, but
                            // nothing rotates.
                            val activity = context.findActivity()
                            if (activity != null) {
                                activity.requestedOrientation =
                                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    } else {
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                    }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_routate),
                        contentDescription = stringResource(R.string.cd_fullscreen),
                        modifier = Modifier.size(28.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rewind and forward buttons both use SeekAction and differ only in its last
            // argument. A new handler is built on each recomposition with that composition's
            // callbacks and player.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = SeekAction(logPlayerAction, onPlayerAction, player, 0)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_backward),
                    contentDescription = stringResource(R.string.cd_rewind),
                    modifier = Modifier.size(28.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(24.dp))
            // The selected semantics flag mirrors isPlaying, so tests that find the
            // player_play_pause tag can check the play state.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .testTag("player_play_pause")
                    .semantics { selected = isPlaying }
                    .clickable {
                        // The event name and the player call are both chosen from isPlaying as
                        // passed in: a tap pauses when the caller reports playback and plays
                        // otherwise.
                        logPlayerAction(if (isPlaying) "pause" else "play", null, null)
                        onPlayerAction(if (isPlaying) "pause" else "play")
                        if (isPlaying) player.pause() else player.play()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play2),
                    contentDescription = stringResource(if (isPlaying) R.string.cd_pause else R.string.cd_play),
                    modifier = Modifier.size(36.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(24.dp))
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = SeekAction(logPlayerAction, onPlayerAction, player, 1)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_forward),
                    contentDescription = stringResource(R.string.cd_forward),
                    modifier = Modifier.size(28.dp),
                    tint = Color.White
                )
            }
        }

        // Holds the portrait placement of the volume slider, 120 dp above the bottom. In landscape
        // this box stays empty because the slider is drawn inside the bottom row instead, so at
        // most one copy is visible.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 120.dp)
                .align(if (isLandscape) Alignment.Center else Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            if (showVolumeSlider && !isLandscape) {
                VolumeSlider(
                    volume = currentVolume,
                    maxVolume = maxVolume,
                    onVolumeChange = onVolumeChange,
                    onDismiss = onVolumeChangeFinished
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Position and duration both go through formatTime, so each one gains an hours
                // field on its own once it reaches one hour.
                Text(
                    text = formatTime(position),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    modifier = Modifier.testTag("player_current_time")
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = formatTime(duration),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    modifier = Modifier.testTag("player_duration")
                )
            }

            // The slider uses the default 0..1 range as a fraction of duration: position 30,000 of
            // 120,000 ms shows 0.25, and dragging to 0.5 seeks to 60,000 ms. Each drag step calls
            // seekTo straight away. With a duration of 0, the thumb sits at 0 and every drag seeks
            // to 0.
            Slider(
                value = if (duration > 0) position.toFloat() / duration else 0f,
                onValueChange = { fraction -> player.seekTo((fraction * duration).toLong()) },
                modifier = Modifier.fillMaxWidth(),
                colors = SliderDefaults.colors(
                    thumbColor = colorPrimary,
                    activeTrackColor = colorPrimary,
                    inactiveTrackColor = Color.Gray
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This second play/pause toggle calls the player directly, without
                    // logPlayerAction or onPlayerAction.
                    Icon(
                        painter = painterResource(id = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play2),
                        contentDescription = stringResource(if (isPlaying) R.string.cd_pause else R.string.cd_play),
                        tint = Color.White,
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { if (isPlaying) player.pause() else player.play() }
                            .padding(4.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))

                    if (isLive) {
                        // Previous needs both lists to be present and an index from 1 up to the
                        // last valid one. With 5 URLs, index 0 leaves it disabled and index 4
                        // enables it. Only the size of episodeUrls is checked; episodeTitles only
                        // has to be non-null.
                        val hasPrevious = episodeUrls != null && episodeTitles != null &&
                            currentEpisodeIndex > 0 && currentEpisodeIndex < episodeUrls.size
                        Icon(
                            painter = painterResource(id = R.drawable.ic_previous),
                            contentDescription = stringResource(R.string.cd_previous),
                            tint = if (hasPrevious) Color.White else Color.White.copy(alpha = 0.3f),
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(enabled = hasPrevious) {
                                    logPlayerAction("previous_episode", null, null)
                                    onPlayerAction("previous_episode")
                                    onEpisodeSelected(currentEpisodeIndex - 1)
                                }
                                .padding(4.dp)
                        )
                        Spacer(modifier = Modifier.width(16.dp))

                        // Next needs an index from 0 up to one below the last. With 5 URLs, index
                        // 3 enables it and index 4 disables it. A disabled icon is drawn at 30%
                        // alpha, and clickable(enabled = false) ignores taps.
                        val hasNext = episodeUrls != null && episodeTitles != null &&
                            currentEpisodeIndex >= 0 && currentEpisodeIndex < episodeUrls.size - 1
                        Icon(
                            painter = painterResource(id = R.drawable.ic_next),
                            contentDescription = stringResource(R.string.cd_next),
                            tint = if (hasNext) Color.White else Color.White.copy(alpha = 0.3f),
                            modifier = Modifier
                                .size(32.dp)
                                .testTag("player_next_episode")
                                .clickable(enabled = hasNext) {
                                    logPlayerAction("next_episode", null, null)
                                    onPlayerAction("next_episode")
                                    onEpisodeSelected(currentEpisodeIndex + 1)
                                }
                                .padding(4.dp)
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    Row {
                        // The icon switches to the slashed version when the remembered volume is
                        // 0. Tapping it toggles the slider in either orientation.
                        Icon(
                            painter = painterResource(id = if (currentVolume == 0) R.drawable.ic_volume_slash else R.drawable.ic_volume),
                            contentDescription = stringResource(R.string.cd_volume),
                            tint = Color.White,
                            modifier = Modifier
                                .size(32.dp)
                                .clickable { showVolumeSlider = !showVolumeSlider }
                                .padding(4.dp)
                        )
                    }

                    // In landscape the slider sits inline after the volume icon and shares the
                    // same volume state and callbacks as the portrait copy.
                    if (showVolumeSlider && isLandscape) {
                        Spacer(modifier = Modifier.width(16.dp))
                        VolumeSlider(
                            volume = currentVolume,
                            maxVolume = maxVolume,
                            onVolumeChange = onVolumeChange,
                            onDismiss = onVolumeChangeFinished
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isLive) {
                        // Opens the episode menu, which is composed below only while isLive is
                        // still true.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_subtract),
                            contentDescription = stringResource(R.string.cd_episodes),
                            tint = Color.White,
                            modifier = Modifier
                                .size(32.dp)
                                .testTag("player_episodes")
                                .clickable { showEpisodes = true }
                                .padding(4.dp)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }

                    // The settings button sends no analytics event of its own. PlayerInitAction
                    // receives the player, the links and the three MutableState objects.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_setting2),
                        contentDescription = stringResource(R.string.cd_settings),
                        tint = Color.White,
                        modifier = Modifier
                            .size(32.dp)
                            .testTag("player_settings")
                            // The quality options are read again from the player and the links each
                            // time the sheet opens, which opens at its main menu.
                            .clickable(onClick = PlayerInitAction(player, context, videoUri, qualities, onQualityApplied,
                                onSettingsStateChange, currentQualityState, currentSettingsStateHolder, showSettingsState))
                            .padding(4.dp)
                    )
                }
            }
        }
    }

    // The sheet is drawn after the main Box, so it overlays the controls. Its arguments are
    // positional, so their order must match PlayerSettingsSheet's parameters. A null quality is
    // passed as TrackOption.EMPTY.
    if (showSettings) {
        PlayerSettingsSheet(
            currentQuality ?: TrackOption.EMPTY,
            tracks,
            isLive,
            autoPlayEnabled,
            { enabled ->
                logPlayerAction("auto_play", autoPlayEnabled.toString(), enabled.toString())
                onPlayerAction("auto_play")
                onAutoPlayNextChange(enabled)
                // autoPlayEnabled changes only after logging, so the event carries the previous
                // value as old and the chosen one as new. The parent is told before the local copy
                // is updated.
                autoPlayEnabled = enabled
            },
            // Each choice returns the sheet to MAIN_MENU; a quality choice also reads the options
            // again from the player, so the sheet marks the one now playing.
            QualityMenuHandler(logPlayerAction, onPlayerAction, onSelectQuality, player, context, videoUri, qualities,
                onQualityApplied, onSettingsStateChange, currentQualityState, currentSettingsStateHolder),
            MenuOptionHandler(onAudioTrackSelected, onSettingsStateChange, currentSettingsStateHolder, 0),
            MenuOptionHandler(onSubtitleSelected, onSettingsStateChange, currentSettingsStateHolder, 1),
            MenuSelectAction(1, onSettingsStateChange, currentSettingsStateHolder),
            MenuSelectAction(2, onSettingsStateChange, currentSettingsStateHolder),
            MenuSelectAction(3, onSettingsStateChange, currentSettingsStateHolder),
            MenuSelectAction(0, onSettingsStateChange, currentSettingsStateHolder),
            {
                onSettingsStateChange(VideoSettingsState.MAIN_MENU)
                currentSettingsState = VideoSettingsState.MAIN_MENU
                // Closing resets to MAIN_MENU, so the next opening starts at the main menu. Setting
                // showSettings to false also reports the sheet as hidden through the effect above.
                showSettings = false
            },
            currentSettingsState,
            currentSpeed,
            { speed ->
                onPlaybackSpeedChange(speed)
                // currentSpeed still holds the previous speed here, so the event records the old
                // and new values, for example "1.0" to "1.5".
                logPlayerAction("speed", currentSpeed.toString(), speed.toString())
                onPlayerAction("speed")
                // The speed is applied to the player here as well as being reported to the parent
                // through onPlaybackSpeedChange.
                player.setPlaybackSpeed(speed)
                currentSpeed = speed
                // After a speed choice the sheet returns to MAIN_MENU, both in the parent and in
                // the local copy the sheet is drawn from.
                onSettingsStateChange(VideoSettingsState.MAIN_MENU)
                currentSettingsState = VideoSettingsState.MAIN_MENU
            }
        )
    }

    // Shown only while isLive is true. If isLive turns false while showEpisodes is set, the menu
    // disappears but the flag stays set, so the menu comes back when isLive is true again.
    if (showEpisodes && isLive) {
        // Null lists are passed as empty ones, so the menu never receives null.
        SeasonEpisodeMenu(
            episodeUrls.orEmpty(),
            episodeTitles.orEmpty(),
            episodeSeasonTitles ?: emptyList(),
            episodeSeasonIndices ?: emptyList(),
            contentIds.orEmpty(),
            currentEpisodeIndex,
            { index ->
                logPlayerAction("episode", episodeUrls?.getOrNull(index), contentIds?.getOrNull(index))
                // The event records the chosen episode's URL and content ID as its two values;
                // each is null when its list is null or shorter than the index.
                onPlayerAction("episode")
                onEpisodeSelected(index)
                // Clearing the flag closes the menu. Through the effect on showSettings and
                // showEpisodes, the parent then hears false unless the settings sheet is open.
                showEpisodes = false
            },
            { showEpisodes = false }
        )
    }
}
