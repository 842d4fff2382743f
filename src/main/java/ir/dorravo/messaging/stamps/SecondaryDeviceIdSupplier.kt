/*
 * Wraps the helper's secondary device ID lookup as a no-argument function whose result may be
 * null.
 */
package ir.dorravo.messaging.stamps

import ir.dorravo.utils.DeviceInfoHelper

class SecondaryDeviceIdSupplier(private val info: DeviceInfoHelper) : () -> String? {
    override fun invoke(): String? {
        return info.secondaryDeviceId()
    }
}
