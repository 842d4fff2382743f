/*
 * Exposes the helper's Android ID as a no-argument function that reads it on each call.
 */
package ir.dorravo.messaging.stamps

import ir.dorravo.utils.common.DeviceIdHelper

class AndroidIdSupplier(private val helper: DeviceIdHelper) : () -> String {
    override fun invoke(): String {
        return helper.androidId
    }
}
