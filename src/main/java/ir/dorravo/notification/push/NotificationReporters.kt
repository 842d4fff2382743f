/*
 * Holds the notification settings and the two reporters. NotificationSettings keeps two user
 * switches in storage, both on by default, and keeps the app's listener in memory.
 * NotificationStatusReporter sends each status with WHENEVER priority.
 * NotificationInteractionReporter stores publish, click and download times per message and sends
 * clicks at once.
 */
package ir.dorravo.notification.push

import android.content.Context
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.messaging.SendPriority
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messaging.MessageCourierHolder
import ir.dorravo.notification.messaging.TrackNotification

/** The user's notification switches and the app's listener of push messages. */
internal class NotificationSettings(private val context: Context, storage: MetrixStorage) {
    private val enabled = storage.storedBoolean("notif_enabled", true)
    private val customSound = storage.storedBoolean("notif_custom_sound_enabled", true)

    /**
     * Volatile, so a listener set on one thread is seen by the thread that publishes a message.
     */
    @Volatile
    var listener: MetrixNotificationListener? = null

    var notificationsEnabled: Boolean
        get() = enabled.get()
        set(value) = enabled.set(value)

    var isCustomSoundEnabled: Boolean
        get() = customSound.get()
        set(value) = customSound.set(value)
}

/** Tells the server what became of each push message (published, failed, unreadable). */
internal class NotificationStatusReporter(
    private val messageSender: MessageCourierHolder,
    private val errorTracker: NotificationErrorTracker
) {
    fun report(messageId: String, status: NotificationStatus) {
        Mlog.debug("Notification", "Reporting notification status", "Message Id" to messageId, "Status" to status)
        // The lowercased status name is sent; for example, NOT_SHOWN becomes "not_shown" and
        // PARSE_FAILED becomes "parse_failed", matching the enum's Json names.
        messageSender.messageCourier.newMessage(TrackNotification(status.name.lowercase(), messageId), SendPriority.WHENEVER)
    }

    fun reportStatus(message: NotificationMessage, status: NotificationStatus) = report(message.messageId, status)
}

/** Keeps when each notification was published, clicked and its download done, and reports clicks. */
internal class NotificationInteractionReporter(
    private val messageSender: MessageCourierHolder,
    private val settings: NotificationSettings,
    storage: MetrixStorage,
    private val notificationStorage: BadgeCounter
) {
    /**
     * Records are stored per message id; NotificationAppInstaller writes the download time into
     * this same map.
     */
    val records = storage.createStoredMap(
        "notif_interactions",
        NotificationRecord::class.java,
        MetrixMoshi_Provider.get().moshi.newBuilder().add(InteractionStats.Adapter()).build().adapter(NotificationRecord::class.java)
    )

    /** The holder of the courier the interaction events go out with. */
    val courierHolder: MessageCourierHolder get() = messageSender

    fun getRecord(messageId: String): NotificationRecord? = records[messageId]

    fun reportClick(messageId: String) {
        val record = records[messageId]
        // The publish and download times are kept while the click time is overwritten with now, so
        // a later click moves it forward.
        records[messageId] = NotificationRecord(messageId, record?.publishTime, ir.dorravo.utils.common.now(), record?.downloadTime)
        // Clicks are sent with IMMEDIATE priority, unlike statuses, which use WHENEVER.
        messageSender.messageCourier.newMessage(TrackNotification("clicked", messageId), SendPriority.IMMEDIATE)
    }
}
