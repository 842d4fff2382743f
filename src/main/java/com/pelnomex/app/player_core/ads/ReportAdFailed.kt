/*
 * Reports a failed ad show to the pre-roll repository under the ad id, then logs it to the tracker
 * under the tag.
 */
package com.pelnomex.app.player_core.ads

import android.util.Log

internal suspend fun PreRollAdController.reportAdFailed(adId: String, tag: String) {
    Log.i("PreRollAd", "Step 9-F: Reporting ad failure event")
    preRollReporterRepository.reportPreRollEvent("show_onAdFailure", adId)
    adEventTracker.logEvent(tag, "onAdFailed - message: $adId")
}
