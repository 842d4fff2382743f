/*
 * A deferred action that removes one adId from the keys of a NativeAdaptationBase.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdaptationBase

class RemoveAdLambda(private val nativeCache: NativeAdaptationBase, private val adId: String) : () -> Unit {
    override fun invoke() {
        nativeCache.keys.remove(adId)
    }
}
