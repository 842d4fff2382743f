package com.pelnomex.app.player_core.ads

/** How long playback waits for the pre-roll request before the title starts without an ad. */
const val PRE_ROLL_AD_TIMEOUT_MS = 10_000L
