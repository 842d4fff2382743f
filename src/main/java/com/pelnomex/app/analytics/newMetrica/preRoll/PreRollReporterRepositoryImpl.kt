/*
 * Turns pre-roll ad callbacks into analytics events. Each callback method forwards to
 * reportPreRollEvent with a fixed event name and one of its arguments as the data field.
 * reportPreRollEvent then sends the shared field set plus those two fields under the "preRoll"
 * event through the base reporter.
 */
package com.pelnomex.app.analytics.newMetrica.preRoll

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import ir.tapsell.mediation.ad.show.AdShowCompletionState

class PreRollReporterRepositoryImpl(
    private val localStorage: PelnomexPreferencesImpl,
    context: Context,
) : BaseReporterRepository(context) {

    /**
     * Suspends while the base reporter sends. A null data is recorded as "n/a", so the data key is
     * always present.
     */
    suspend fun reportPreRollEvent(eventName: String, data: String?) {
        // Event fields are written over the common fields
        val elementParams = createParamsWithCommonFields(localStorage).apply {
            put("event", eventName)
            put("data", data ?: "n/a")
        }

        reportEvent("preRoll", elementParams, false)
    }

    suspend fun onAdRequestSuccess(adId: String, title: String, message: String) = reportPreRollEvent("request_onSuccess", adId)

    suspend fun onAdRequestFailed(title: String, message: String) = reportPreRollEvent("request_onFailure", message)

    suspend fun onAdImpression(title: String) = reportPreRollEvent("show_onAdImpression", title)

    suspend fun onAdClicked(title: String) = reportPreRollEvent("show_onAdClicked", title)

    suspend fun onAdFailed(message: String, title: String) = reportPreRollEvent("show_onAdFailure", message)

    /**
     * The data is the enum constant's name, so renaming a constant of AdShowCompletionState
     * changes the reported value.
     */
    suspend fun onAdClosed(completionState: AdShowCompletionState, title: String) = reportPreRollEvent("show_onAdClosed", completionState.name)

    suspend fun onVastAvailable(vastString: String, title: String) = reportPreRollEvent("show_onVastAvailable", vastString)
}
