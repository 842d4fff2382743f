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
        // Dispatches on the ordinal of the IMA event type.
        when (event.type.ordinal) {
            20, 21 -> {
            }

            15 -> {
                getOrCreateStats(adId, prerollProvider.skipped).value = true
            }

            // Both this branch and 14 write the same completed entry, so whichever event arrives
            // last decides its value.
            3 -> {
                getOrCreateStats(adId, prerollProvider.completed).value =
                    AdShowCompletionState.COMPLETED
            }

            14 -> {
                getOrCreateStats(adId, prerollProvider.completed).value =
                    AdShowCompletionState.SKIPPED
            }

            2 -> {
                getOrCreateStats(adId, prerollProvider.started).value = true
            }

            else -> {
                LogHolder.logger.debug("Legacy", "onAdEvent: ${event.type.name}")
            }
        }
    }
}
