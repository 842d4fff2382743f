/*
 * Declares the NATIVE ad type for the mediation adapter contract; a load request goes to
 * AdapterErrors.unsupported with this adapter.
 */
package ir.tapsell.mediation.adapter.legacy

import ad.mediation.BaseAd
import ad.mediation.FillCallback
import android.content.Context
import encoding.AdapterErrors
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationPrimary
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationSecondary
import adapter.AdAdapter as MediationAdapter

class NativeAdapter(bannerProvider: NativeAdaptationPrimary, videoProvider: NativeAdaptationSecondary, context: Context) :
    MediationAdapter {
    override val type: AdType = AdType.NATIVE
    override fun load(ad: BaseAd, callback: FillCallback) {
        AdapterErrors.unsupported(this)
        throw NullPointerException()
    }

    private val providers = mutableMapOf<Any, Any>()
}
