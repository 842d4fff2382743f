/*
 * Immutable track choice; qualityHeight defaults to -1 when a caller passes no height.
 */
package app.player.options

import androidx.media3.common.TrackGroup

data class Option(
    val title: String,
    val selected: Boolean,
    val trackIndex: Int,
    val trackGroup: TrackGroup?,
    val qualityHeight: Int = -1,
    val url: String = ""
)
