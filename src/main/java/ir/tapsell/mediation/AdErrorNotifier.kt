/*
 * Forwards the stored key to the listener's onAdError whenever it is invoked.
 */
package ir.tapsell.mediation

import ads.listeners.AdErrorListener

class AdErrorNotifier(
    private val sessionStore: AdErrorListener,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        sessionStore.onAdError(key)
    }
}
