package tracking

import android.util.Log

/** Logs the app's ad events, one line each. */
class AdEventTracker {
    fun logEvent(tag: String, message: String) {
        Log.i("AdEvent", "$tag: $message")
    }
}
