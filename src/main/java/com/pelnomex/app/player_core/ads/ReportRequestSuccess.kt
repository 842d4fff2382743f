/*
 * Reports a successful pre-roll request with its ad id, then logs the success message to the
 * tracker under the tag.
 */
package com.pelnomex.app.player_core.ads

import android.util.Log

internal suspend fun PreRollAdController.reportRequestSuccess(adId: String, tag: String, message: String) {
    Log.i("PreRollAd", "Step 6: Reporting pre-roll request success event")
    preRollReporterRepository.reportPreRollEvent("request_onSuccess", adId)
    adEventTracker.logEvent(tag, "onSuccess - message: $message")
}
