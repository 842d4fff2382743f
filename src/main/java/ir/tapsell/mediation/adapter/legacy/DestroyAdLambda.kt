/*
 * Wraps destroyAd on one preroll ad as an invokable function.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.sdk.preroll.TapsellPrerollAd

class DestroyAdLambda(private val ad: TapsellPrerollAd) : () -> Unit {
    override fun invoke() {
        ad.destroyAd()
    }
}
