/*
 * Logs an ad impression to the event tracker under the ad id.
 */
package com.pelnomex.app.player_core.ads

internal suspend fun PreRollAdController.reportAdImpression(adId: String) {
    adEventTracker.logEvent(adId, "onAdImpression - message: impression")
}
