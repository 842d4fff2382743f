package ir.dorravo.messaging.stamps

import ir.dorravo.utils.common.DeviceIdHelper
import functions.ZeroArgFunction

class AndroidIdSupplier(private val helper: DeviceIdHelper) : ZeroArgFunction {
    /**
     * Non-null by declared type; the helper's value is returned as is.
     */
    override fun invoke(): String {
        return helper.androidId
    }
}
