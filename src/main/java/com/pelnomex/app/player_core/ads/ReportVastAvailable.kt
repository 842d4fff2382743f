/*
 * Logs that VAST data is available, with its message, under the ad id.
 */
package com.pelnomex.app.player_core.ads

internal suspend fun PreRollAdController.reportVastAvailable(adId: String, message: String) {
    adEventTracker.logEvent(adId, "onVastAvailable - message: $message")
}
