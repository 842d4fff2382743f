/*
 * Forwards SDK show events to the reporter given to the constructor. It casts the reporter to
 * BaseAd for click, failure and open events, and to AdCloseReporter for closes, so it must
 * implement both or the cast throws ClassCastException. The provider's ad type decides which SDK
 * callback reports the close.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ad.mediation.BaseAd
import reporting.AdCloseReporter
import ad.mediation2.ShowCompletionReporter
import support.runTask
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.sdk.TapsellAdShowListener

class AdShowListener(
    private val listener: ShowCompletionReporter,
    private val state: FullScreenAdProvider
) : TapsellAdShowListener() {

    override fun onAdClicked() {
        runTask {
            (listener as BaseAd).onClicked()
        }
    }

    override fun onClosed() {
        runTask {
            // onClosed has no completion flag, so interstitial closes report UNKNOWN; closes of
            // other types are ignored here.
            if (state.type == AdType.INTERSTITIAL) {
                (listener as AdCloseReporter).reportClosed(AdShowCompletionState.UNKNOWN)
            }
        }
    }

    override fun onError(message: String) {
        runTask {
            (listener as BaseAd).onFailed(message)
        }
    }

    override fun onOpened() {
        // The ad opening is reported as verification.
        runTask {
            (listener as BaseAd).onVerified()
        }
    }

    /**
     * Only rewarded ads report their close here, as COMPLETED or SKIPPED.
     */
    override fun onRewarded(completed: Boolean) {
        runTask {
            if (state.type == AdType.REWARDED) {
                (listener as AdCloseReporter).reportClosed(
                    if (completed) {
                        AdShowCompletionState.COMPLETED
                    } else {
                        AdShowCompletionState.SKIPPED
                    }
                )
            }
        }
    }
}
