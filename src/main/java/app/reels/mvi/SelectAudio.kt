/*
 * Intent that asks the view model to select an audio track.
 */
package app.reels.mvi

import app.tracks.MediaTrack

data class SelectAudio(val track: MediaTrack) : ReelsIntent()
