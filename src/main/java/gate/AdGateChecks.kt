package gate

import android.util.Log
import guard.SdkGuard

/** Decides whether the app may ask the ad SDK for an ad now. */
object AdGateChecks {
    fun canRequest(zoneId: String): Boolean = SdkGuard.isReady(zoneId)

    fun onBlocked(what: String) {
        Log.w("PreRollAd", "Blocked $what: the ad SDK has not started")
    }
}
