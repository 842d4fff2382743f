/*
 * Reports a failed pre-roll request with no ad id, then logs the failure message to the tracker
 * under the tag.
 */
package com.pelnomex.app.player_core.ads

import android.util.Log

internal suspend fun PreRollAdController.reportRequestFailure(tag: String, message: String) {
    Log.i("PreRollAd", "Step 6-F: Reporting pre-roll request failure event")
    preRollReporterRepository.reportPreRollEvent("request_onFailure", null)
    adEventTracker.logEvent(tag, "onFailure - message: $message")
}
