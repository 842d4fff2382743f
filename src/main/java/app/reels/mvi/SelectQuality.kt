/*
 * Intent that asks the view model to select a video quality track.
 */
package app.reels.mvi

import app.tracks.VideoTrack

data class SelectQuality(val track: VideoTrack) : ReelsIntent()
