/*
 * Intent that asks the view model to select a subtitle track.
 */
package app.reels.mvi

import app.tracks.MediaTrack

data class SelectSubtitle(val track: MediaTrack) : ReelsIntent()
