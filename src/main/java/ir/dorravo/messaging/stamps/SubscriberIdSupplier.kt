/*
 * Returns the SIM subscriber ID, or null when phone-state permission or the telephony manager is
 * missing.
 */
package ir.dorravo.messaging.stamps

import android.Manifest
import android.content.pm.PackageManager
import ir.dorravo.utils.SimInfoHelper

class SubscriberIdSupplier(private val helper: SimInfoHelper) : () -> String? {
    override fun invoke(): String? {
        return try {
            if (helper.context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                helper.telephonyManager?.subscriberId
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }
}
