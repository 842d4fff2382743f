/*
 * Wraps the helper's SIM identifier lookup as a no-argument function whose result may be null.
 */
package ir.dorravo.messaging.stamps

import ir.dorravo.utils.SimInfoHelper

class SimIdentifierSupplier(private val helper: SimInfoHelper) : () -> String? {
    override fun invoke(): String? {
        return helper.simIdentifier()
    }
}
