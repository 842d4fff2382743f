/*
 * Wraps an AdInteractionListener as a no-argument function that reports an ad click when run.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ads.listeners.AdInteractionListener

internal class AdClickedAction(
    private val listener: AdInteractionListener
) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
