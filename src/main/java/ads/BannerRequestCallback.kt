package ads

import request.AdRequestListener

/** Hears one banner request: a fill is kept in [adState] and shown, a failure is logged and reported. */
class BannerRequestCallback(
    private val adState: AdState,
    private val onError: () -> Any?,
    private val showAd: () -> Any?,
) : AdRequestListener {
    override fun onSuccess(adId: String) {
        adState.adId = adId
        adState.log(3, "onRequestFilled: $adId")
        showAd()
    }

    override fun onFailure(message: String) {
        adState.isLoading.value = false
        adState.log(6, "onFailure: $message")
        onError()
    }
}
