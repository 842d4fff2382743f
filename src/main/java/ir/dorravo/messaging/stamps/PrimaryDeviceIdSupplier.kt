package ir.dorravo.messaging.stamps

import ir.dorravo.utils.DeviceInfoHelper
import functions.ZeroArgFunction

class PrimaryDeviceIdSupplier(private val info: DeviceInfoHelper) : ZeroArgFunction {
    /**
     * Passes the helper's result through unchanged, null included, on every call.
     */
    override fun invoke(): String? {
        return info.primaryDeviceId()
    }
}
