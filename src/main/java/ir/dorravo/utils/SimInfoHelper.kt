/*
 * Reads SIM and carrier details from TelephonyManager and SubscriptionManager. The id readers
 * return null instead of throwing when the service is missing or the read is refused.
 */
package ir.dorravo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/** The SIM's carrier and ids; ids need the phone-state permission and read as null without it. */
class SimInfoHelper(private val context: Context) {
    val telephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMSI(): String? = try {
        telephonyManager?.subscriberId
    } catch (e: Exception) {
        null
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getSubscriberId(): String? = try {
        // simSerialNumber is read only on API 26 and later; on older versions this returns null
        // without touching the telephony manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager?.simSerialNumber else null
    } catch (e: Exception) {
        null
    }

    fun getActiveSubscriptionInfoCountMax(): Int? = try {
        (context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager)?.activeSubscriptionInfoCountMax
    } catch (e: Exception) {
        null
    }

    /**
     * An empty operator name becomes null, so callers see a single absent value. This read is not
     * wrapped in try, so an exception from the telephony manager reaches the caller.
     */
    fun getCarrier(): String? = telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }
}
