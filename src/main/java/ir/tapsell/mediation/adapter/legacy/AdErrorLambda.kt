/*
 * Records the IMA error's localized message for adId in the closed stats entry, storing an empty
 * string when the error has no message.
 */
package ir.tapsell.mediation.adapter.legacy

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import support.getOrCreateStats

class AdErrorLambda(
    private val prerollProvider: PrerollAdaptation,
    private val adId: String,
    private val event: AdErrorEvent
) : () -> Unit {
    override fun invoke() {
        getOrCreateStats(adId, prerollProvider.closed).value = event.error.localizedMessage ?: ""
    }
}
