package ir.tapsell.mediation

import android.content.Context
import android.telephony.TelephonyManager

/** Reads the SIM's carrier; the telephony service is looked up once, on first use. */
class SimInfoHelper(context: Context) {
    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
