/*
 * Forgets a preroll ad by adId: it destroys the ad in the background, drops its listener and
 * impression entries, then adds adId to pendingAds.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException.AdNotFound
import app.log.LogHolder
import support.runInBackground

class DestroyPreviousAdLambda(private val prerollProvider: PrerollAdaptation, private val adId: String) :
    () -> Unit {
    override fun invoke() {
        LogHolder.logger.debug("Legacy", "destroyPreviousAd: $adId")
        // A missing clicks entry throws AdNotFound before any other collection is touched, so
        // listeners, impressions and pendingAds stay unchanged.
        val ad = prerollProvider.clicks.remove(adId)
        if (ad != null) {
            runInBackground(DestroyAdLambda(ad as ir.tapsell.sdk.preroll.TapsellPrerollAd))
        } else {
            throw AdNotFound(adId)
        }
        prerollProvider.listeners.remove(adId)
        prerollProvider.impressions.remove(adId)
        prerollProvider.pendingAds.add(adId)
    }
}
