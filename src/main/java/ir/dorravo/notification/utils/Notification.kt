@file:JvmName("NotificationKt")

package ir.dorravo.notification.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Patterns
import androidx.core.app.NotificationManagerCompat

/** The channel notifications are shown in when their message names none. */
const val DEFAULT_CHANNEL_ID = "metrix_default_channel"

/** Creates the default notification channel (Android 8 and later; creating it again changes nothing). */
fun createDefaultNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
    manager.createNotificationChannel(NotificationChannel(DEFAULT_CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT))
}

fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

/** Pending intent flags: immutable where the platform asks for an explicit mutability flag. */
fun notificationFlag(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else PendingIntent.FLAG_UPDATE_CURRENT

/** The id of the wrapper (scheduled or stored copy) of the message with this id. */
fun String.wrapperIdOfMessage(): String = "wrapper_$this"

fun isValidWebUrl(url: String?): Boolean =
    !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches() && (url.startsWith("http://") || url.startsWith("https://"))

@JvmName("isValidWebUrlOf")
fun String?.isValidWebUrl(): Boolean = isValidWebUrl(this)
