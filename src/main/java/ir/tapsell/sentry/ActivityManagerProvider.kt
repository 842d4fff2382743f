package ir.tapsell.sentry

import android.app.ActivityManager
import android.content.Context

/**
 * Looks up the system [ActivityManager] through the owner's application context.
 */
internal class ActivityManagerProvider(val owner: SentryReporter) : (() -> ActivityManager?) {
    /**
     * Yields null when the service lookup returns nothing, rather than failing the cast.
     */
    override fun invoke(): ActivityManager? =
        owner.context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
}
