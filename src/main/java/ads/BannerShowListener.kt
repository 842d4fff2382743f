package ads

import ads.listeners.AdInteractionListener

/** Hears a shown banner of [adState]: a failure and a click are logged, an impression is kept. */
class BannerShowListener(private val adState: AdState) : AdInteractionListener {
    override fun onAdError(message: String) {
        adState.log(
            6,
            "onAdFailed: $message"
        )
    }

    override fun onAdClicked() {
        adState.log(
            3,
            "onAdClicked"
        )
    }

    override fun onAdShown() {
        adState.impressed.value = true
        adState.log(
            3,
            "onAdImpression"
        )
    }
}
