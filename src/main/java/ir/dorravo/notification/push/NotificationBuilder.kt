/*
 * Turns a NotificationMessage into an Android Notification. build first checks that there is a
 * title or text, then picks the channel and sets the texts, flags and small icon. It wires the tap
 * and each button to NotificationActionService through pending intents. Finally it runs the icon,
 * image and sound steps, each inside step, so a failure is logged and tracked while the rest still
 * builds. Each pending intent carries the message as JSON, written with the same adapter type the
 * service decodes with.
 */
package ir.dorravo.notification.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.utils.DEFAULT_CHANNEL_ID
import ir.dorravo.notification.utils.FileDownloader
import ir.dorravo.notification.utils.IconHelper
import ir.dorravo.notification.utils.createDefaultNotificationChannel
import ir.dorravo.notification.utils.notificationFlag
import java.io.File

/**
 * Builds the notification of a push message, one step a field; a failed optional step (image,
 * icon, sound) is counted in the error tracker and the notification goes on without it.
 * Blocking (downloads): call it off the main thread.
 */
internal class NotificationBuilder(
    private val context: Context,
    private val settings: NotificationSettings,
    private val errorTracker: NotificationErrorTracker,
    private val fileDownloader: FileDownloader,
    private val storage: MetrixStorage,
    private val moshi: MetrixMoshi,
) {
    /**
     * The adapter is created on the first actionIntent call and reused for the tap and for every
     * button.
     */
    private val messageAdapter by lazy { NotificationMessageJsonAdapter(moshi.moshi) }

    fun build(message: NotificationMessage, notificationId: Int): Notification {
        // Blank counts as missing, so a title of " " with no text fails here with CREATE_BUILDER,
        // before any download.
        if (message.title.isNullOrBlank() && message.text.isNullOrBlank()) {
            throw NotificationBuildException("The message has neither title nor text", PushNotificationField.CREATE_BUILDER)
        }
        // The default channel is created only when the message names no channel; a named channel
        // is used as given.
        val channelId = message.channel ?: DEFAULT_CHANNEL_ID.also { createDefaultNotificationChannel(context) }
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(message.title)
            .setContentText(message.text)
            .setSubText(message.subtitle)
            .setPriority(message.priority)
            .setAutoCancel(message.autoCancel)
            .setSmallIcon(smallIcon(message))
            .setContentIntent(actionIntent(message, notificationId))
        if (message.bigTitle != null || message.bigText != null) {
            // BigTextStyle is set when either big field is present; its body falls back to the
            // normal text.
            builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(message.bigTitle).bigText(message.bigText ?: message.text))
        }
        // Buttons appear in ascending order, whatever order the message lists them in, and each
        // gets its own pending intent.
        message.buttons.sortedBy { it.order }.forEach { button ->
            builder.addAction(IconHelper.getIconResourceByMaterialName(context, button.icon), button.text, actionIntent(message, notificationId, button.id))
        }
        message.category?.let { builder.setCategory(it) }
        message.defaults?.let { builder.setDefaults(it) }
        step(message, PushNotificationField.ICON) {
            message.iconUrl?.let { builder.setLargeIcon(fileDownloader.getImage(IconHelper.getIconForDevice(context, it))) }
        }
        step(message, PushNotificationField.IMAGE) {
            // This runs after the text style, so a message with an imageUrl ends with
            // BigPictureStyle, which replaces any BigTextStyle.
            message.imageUrl?.let { builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(fileDownloader.getImage(it))) }
        }
        step(message, PushNotificationField.SOUND) {
            // The sound is set even when there is no soundUrl; it is then the default notification
            // sound.
            builder.setSound(sound(message))
        }
        return builder.build()
    }

    private fun smallIcon(message: NotificationMessage): Int {
        val named = IconHelper.getIconResourceByMaterialName(context, message.smallIcon)
        // The fallback chain is the named material icon, else the app's icon, else the platform
        // info icon; 0 means no resource.
        return if (named != 0) named else context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
    }

    /** A custom sound only when the user allows it and it downloads; else the default one. */
    private fun sound(message: NotificationMessage): Uri {
        val url = message.soundUrl
        if (url != null && settings.isCustomSoundEnabled) {
            // A failed download returns null and falls through to the default sound.
            fileDownloader.getSound(url)?.let { return Uri.fromFile(File(it)) }
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    /** A tap (on a button: with its id) starts [NotificationActionService] with the message, which runs the action. */
    private fun actionIntent(message: NotificationMessage, notificationId: Int, buttonId: String? = null): PendingIntent {
        // PendingIntent matching ignores extras, so intents that differ only by button id would
        // collide without distinct request codes.
        val intent = Intent(context, NotificationActionService::class.java)
            .putExtra(NotificationActionService.EXTRA_MESSAGE, messageAdapter.toJson(message))
            .putExtra(NotificationActionService.EXTRA_NOTIFICATION_ID, notificationId)
            .putExtra(NotificationActionService.EXTRA_BUTTON_ID, buttonId)
        // Each button has its own request code, so their intents do not replace one another.
        return PendingIntent.getService(context, notificationId + (buttonId?.hashCode() ?: 0), intent, notificationFlag())
    }

    private inline fun step(message: NotificationMessage, field: PushNotificationField, block: () -> Unit) {
        try {
            // Only Exception is caught; after logging it, the field is counted in errorTracker and
            // build continues.
            block()
        } catch (e: Exception) {
            Mlog.warn("Notification", "Building the notification field $field failed", e, "Message Id" to message.messageId)
            errorTracker.addStepError(message, field)
        }
    }
}
