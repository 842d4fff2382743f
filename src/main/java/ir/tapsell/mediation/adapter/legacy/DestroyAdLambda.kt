package ir.tapsell.mediation.adapter.legacy

import functions.ZeroArgFunction
import ir.tapsell.sdk.preroll.TapsellPrerollAd

class DestroyAdLambda(private val ad: TapsellPrerollAd) : ZeroArgFunction {
    /**
     * This wraps destroyAd as a task so it can be handed to runInBackground.
     */
    override fun invoke() {
        ad.destroyAd()
    }
}
