/*
 * When invoked, reports a fixed inactive-app failure message to the given request listener.
 */
package ir.tapsell.mediation

import request.AdRequestListener

class AdInactiveFailure(private val listener: AdRequestListener) : () -> Unit {
    override fun invoke() {
        with(listener) { onFailure("Failed to request ad. App is inactive.") }
    }
}
