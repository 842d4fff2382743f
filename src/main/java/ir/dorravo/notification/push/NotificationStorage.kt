package ir.dorravo.notification.push

import android.content.Context
import io.reactivex.Maybe
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.notification.DelayedNotificationLoader
import ir.dorravo.notification.UpdateCooldownPredicate
import ir.dorravo.notification.UpdateNotificationLoader
import ir.dorravo.notification.UpdateShownTimestampAction
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.utils.common.ApplicationInfoHelper
import ir.dorravo.utils.common.nowMillis
import java.util.concurrent.atomic.AtomicInteger

/**
 * The notification module's stored state: the badge count, the scheduled messages, the delayed
 * notification (shown on the next move to foreground), the update notification and when it was
 * last shown.
 */
internal class BadgeCounter(private val applicationInfoHelper: ApplicationInfoHelper, storage: MetrixStorage) {
    val context: Context get() = Context_Provider.get()

    private val messageAdapter by lazy { NotificationMessageJsonAdapter(MetrixMoshi_Provider.get().moshi) }

    private val storedCount = storage.storedInt("notif_badge_count", 0)
    val count = AtomicInteger(storedCount.get())

    /** Retries of failed notification builds since the app last came to the foreground. */
    val retryCounter = AtomicInteger(0)

    /** Scheduled messages (by wrapper id), kept so they can be scheduled again after a reboot. */
    val messages by lazy { storage.createStoredMap("notif_scheduled_messages", NotificationMessage::class.java, messageAdapter) }

    val emptyMessage = NotificationMessage.EMPTY

    val delayedMessage by lazy { storage.storedObject("notif_delayed_message", emptyMessage, messageAdapter) }
    val delayedMessageTime = storage.storedLong("notif_delayed_message_time", -1L)
    val updateMessage by lazy { storage.storedObject("notif_update_message", emptyMessage, messageAdapter) }
    val updateMessageTime = storage.storedLong("notif_update_message_time", -1L)

    private val lastUpdateShown = storage.storedLong("notif_last_update_shown", -1L)
    var lastUpdateShownTime: Long
        get() = lastUpdateShown.get()
        set(value) = lastUpdateShown.set(value)

    fun addMessage(wrapperId: String, message: NotificationMessage) {
        messages.put(wrapperId, message)
    }

    fun removeMessage(wrapperId: String) {
        messages.remove(wrapperId)
    }

    /** The stored update notification, when it is still for a newer app version than this one. */
    val updateAvailable: Maybe<NotificationMessage> get() = UpdateNotificationLoader(this)(true)

    /** Whether the update notification may be shown again (at most once a day). */
    val updateExpiredOrPassed: Boolean get() = UpdateCooldownPredicate(this)(emptyMessage)

    fun updateShownTimestamp() = UpdateShownTimestampAction(this)()

    fun checkIfUpdateIsAvailable(): Boolean = updateAvailable.blockingGet() != null

    val delayedNotification: Maybe<NotificationMessage> get() = DelayedNotificationLoader(this)(true)

    fun saveDelayedNotification(message: NotificationMessage) {
        delayedMessage.set(message)
        delayedMessageTime.set(nowMillis())
    }

    fun deleteDelayedNotification() {
        delayedMessage.delete()
        delayedMessageTime.delete()
    }

    fun saveCount() = storedCount.set(count.get())
}
