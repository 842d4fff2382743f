/*
 * Logs that an ad closed, with its completion state, under the ad id.
 */
package com.pelnomex.app.player_core.ads

import ir.tapsell.mediation.ad.show.AdShowCompletionState

internal suspend fun PreRollAdController.reportAdClosed(adId: String, state: AdShowCompletionState) {
    adEventTracker.logEvent(adId, "onAdClosed - message: $state")
}
