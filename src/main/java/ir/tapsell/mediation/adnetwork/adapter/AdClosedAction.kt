/*
 * Wraps an AdInteractionListener as a no-argument function that calls its onAdShown callback when
 * run.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ads.listeners.AdInteractionListener

class AdClosedAction(
    private val listener: AdInteractionListener
) : () -> Unit {
    override fun invoke() {
        listener.onAdShown()
    }
}
