package reels

import app.reels.mvi.ReelsIntent

/** Resume playback of the current reel. */
data object Play : ReelsIntent()

/** Pause the current reel. */
data object Pause : ReelsIntent()

/** Show the settings sheet at its main section. */
data object OpenSettings : ReelsIntent()

/** Hide the settings sheet. */
data object CloseSettings : ReelsIntent()

/** Share the current reel's address. */
data object ShareClicked : ReelsIntent()
