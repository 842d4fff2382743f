/*
 * Logs a click for the given ad id to the event tracker.
 */
package com.pelnomex.app.player_core.ads

internal suspend fun PreRollAdController.reportAdClicked(adId: String) {
    adEventTracker.logEvent(adId, "onAdClicked - message: clicked")
}
