package app.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import java.util.Locale

/**
 * Collects available audio and text tracks. The "Off" option is added at the beginning of the [MediaTracks.text] list.
 *
 * @param unknownLabel The default track label.
 * @param subtitleOffLabel The "Off" label.
 * @return The available audio and text tracks.
 */
fun ExoPlayer.collectTracks(unknownLabel: String, subtitleOffLabel: String): MediaTracks {
    val audio = mutableListOf<MediaTrack>()
    val text = mutableListOf<MediaTrack>()
    val groups = currentTracks.groups
    // This is set only by text tracks, so Off is marked selected only when no subtitle is
    // selected.
    var selected = false
    for (group in groups) {
        val trackGroup = group.mediaTrackGroup
        when (trackGroup.type) {
            C.TRACK_TYPE_AUDIO -> {
                // Audio entries never change selected, so audio choices never affect the Off
                // state.
                repeat(trackGroup.length) {
                    val current = group.isTrackSelected(it)
                    audio += MediaTrack(label(unknownLabel, trackGroup.getFormat(it)), current, it, trackGroup)
                }
            }
            C.TRACK_TYPE_TEXT -> {
                repeat(trackGroup.length) {
                    val current = group.isTrackSelected(it)
                    if (current) selected = true
                    text += MediaTrack(label(unknownLabel, trackGroup.getFormat(it)), current, it, trackGroup)
                }
            }
        }
    }
    // Off goes first. For example, two text tracks give a text list of three entries, with the
    // real tracks at indices 1 and 2.
    return MediaTracks(
        audio = audio,
        text = listOf(MediaTrack(subtitleOffLabel, !selected, -1, null)) + text
    )
}
/**
 * Sets a track override for the specified [MediaTrack].
 *
 * @param option The [MediaTrack] to be overridden.
 */
fun ExoPlayer.applyTrackOverride(option: MediaTrack) {
    // An entry without a group, such as Off, leaves the parameters unchanged.
    val group = option.trackGroup ?: return
    val overrides = TrackSelectionOverride(group, option.trackIndex)
    // setOverrideForType replaces any existing override of the same track type, so only one track
    // per type stays forced.
    trackSelectionParameters = trackSelectionParameters
        .buildUpon()
        .setOverrideForType(overrides)
        .build()
}
/**
 * Sets track override for subtitle with the specified index.
 *
 * @param subtitle The subtitle. If `null`, the subtitle will be off.
 */
fun ExoPlayer.applySubtitleOverride(subtitle: MediaTrack?) {
    val group = subtitle?.trackGroup
    // A null subtitle, or one without a group like Off, clears the text overrides and disables the
    // text type.
    trackSelectionParameters = if (group == null) {
        trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    } else {
        // The text type is re-enabled because an earlier Off selection left it disabled.
        trackSelectionParameters
            .buildUpon()
            .setOverrideForType(TrackSelectionOverride(group, subtitle.trackIndex))
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .build()
    }
}
/** Track label, else the display name of the track language, else [default]. */
fun label(default: String, format: Format): String {
    // Blank labels and blank languages fall through. A language tag such as "en" becomes its
    // display name in the default locale.
    return format.label?.takeIf { it.isNotBlank() } ?: format.language?.takeIf { it.isNotBlank() }?.let {
        Locale(it).displayLanguage.takeIf { it.isNotBlank() }
    } ?: default
}
