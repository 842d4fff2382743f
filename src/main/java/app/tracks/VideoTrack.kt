/*
 * Video counterpart of MediaTrack: a track's label, selection flag, index and group.
 */
package app.tracks

import androidx.media3.common.TrackGroup

data class VideoTrack(val title: String, val selected: Boolean, val trackIndex: Int, val trackGroup: TrackGroup?)
