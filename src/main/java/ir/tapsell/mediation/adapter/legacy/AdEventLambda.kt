package ir.tapsell.mediation.adapter.legacy

import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import app.log.LogHolder
import support.getOrCreateStats

class AdEventLambda(
    private val prerollProvider: PrerollAdaptation,
    private val adId: String,
    private val event: AdEvent
) : () -> Unit {
    override fun invoke() {
        // Dispatches on the IMA event type; its ordinals differ between library versions.
        when (event.type) {
            AdEvent.AdEventType.LOADED, AdEvent.AdEventType.AD_PROGRESS -> {
            }

            // Both this branch and COMPLETED write the same completed entry, so whichever event
            // arrives last decides its value.
            AdEvent.AdEventType.SKIPPED -> {
                getOrCreateStats(adId, prerollProvider.skipped).value = true
                getOrCreateStats(adId, prerollProvider.completed).value =
                    AdShowCompletionState.SKIPPED
            }

            AdEvent.AdEventType.COMPLETED -> {
                getOrCreateStats(adId, prerollProvider.completed).value =
                    AdShowCompletionState.COMPLETED
            }

            AdEvent.AdEventType.STARTED -> {
                getOrCreateStats(adId, prerollProvider.started).value = true
            }

            else -> {
                LogHolder.logger.debug("Legacy", "onAdEvent: ${event.type.name}")
            }
        }
    }
}
