// Stand-in for the Tapsell ad network SDK's native ad listeners and native video ad (the members the mediation adapter calls).
package ir.tapsell.sdk.nativeads

/** A loaded native video ad. */
class TapsellNativeVideoAd(val adId: String)

/** Hears the outcome of a native video ad request. */
interface TapsellNativeVideoAdLoadListener {
    fun onError(message: String)

    fun onNoAdAvailable()

    fun onNoNetwork()

    fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd)
}

/** Hears a shown native video ad's events. */
interface TapsellNativeVideoAdShowListener {
    fun onAdClicked()

    fun onAdFinished(adId: String)
}

/** Hears a shown native banner ad's events. */
interface NativeAdShowListener {
    fun onAdClicked()

    fun onShowFailure(exception: Exception)
}
