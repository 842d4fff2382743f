/*
 * Applies a launcher-icon badge count through ShortcutBadger, but only below Android O and only
 * while the app's notifications are enabled.
 */
package ir.dorravo.notification.utils

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import me.leolin.shortcutbadger.ShortcutBadger
import ir.dorravo.internal.log.Mlog
import me.leolin.shortcutbadger.ShortcutBadgeException

internal fun applyShortcutBadge(context: Context, badge: Int) {
    // On O and newer, or when notifications are disabled, the badge is skipped entirely.
    val isEligibleForBadgeShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        false
    } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        false
    } else {
        true
    }

    if (isEligibleForBadgeShow) {
        try {
            // The inner catch handles a failed count update quietly, logging it only when debug
            // logging is enabled for that tag.
            try {
                ShortcutBadger.applyCountOrThrow(context, badge)
            } catch (ignored: ShortcutBadgeException) {
                if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                    Log.d("ShortcutBadger", "Unable to execute badge", ignored)
                }
            }
        } catch (e: NoClassDefFoundError) {
            // If ShortcutBadger is absent at runtime, the error is logged internally and a setup
            // hint goes to logcat instead of crashing.
            Mlog.warn(
                "Notification",
                "Failed to set badge. ShortcutBadger not found class path",
                e
            )
            Log.w(
                "MetrixNotification",
                "Failed to set badge to the app launcher icon.\n" +
                        "If you want the badge to be set, please Make sure that ShortcutBadge library is imported.\n" +
                        "Visit https://github.com/leolin310148/ShortcutBadger for more information.\n" +
                        "Otherwise, you can ignore this message."
            )
        }
    }
}
