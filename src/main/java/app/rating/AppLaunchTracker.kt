package app.rating

import app.prefs.AppPreferences

/**
 * Counts the app's launches (app_launch_count, is_rated in [prefs]) and asks for a rating
 * through [onRateRequested], which the main screen sets.
 */
class AppLaunchTracker(val prefs: AppPreferences) {

    val preferences: AppPreferences get() = prefs

    /** Set when MainActivity asks before the main screen has set [onRateRequested]'s callback. */
    private var rateRequestPending = false

    var onRateRequested: (() -> Unit)? = { rateRequestPending = true }

    fun setShowRate(showRate: () -> Unit) {
        onRateRequested = showRate
        if (rateRequestPending) {
            rateRequestPending = false
            showRate()
        }
    }
}
