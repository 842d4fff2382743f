/*
 * One audio or text track option; the "Off" subtitle entry uses index -1 and a null group.
 */
package app.tracks

import androidx.media3.common.TrackGroup

data class MediaTrack(val title: String, val selected: Boolean, val trackIndex: Int, val trackGroup: TrackGroup?)
