/*
 * Runs as the success callback once a Notification has been built. It posts the notification
 * through the system NotificationManager, then updates state held on the controller (badge
 * counter, per-message display state, interaction records) and finally reports the message status.
 * The controller owns all of this shared state; this class only reads and writes it.
 */
package ir.dorravo.notification.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.utils.applyShortcutBadge
import ir.dorravo.utils.common.now

// Shows the built notification, updates the badge count and records the notification as published
class NotificationDisplayAction(private val message: NotificationMessage, private val owner: NotificationController, private val notificationId: Int) : (Notification) -> Unit {

    override fun invoke(notification: Notification) {
        Mlog.info("Notification", "Notification successfully created, showing notification to user",
            "Notification Message Id" to message.messageId)
        val notificationManager = owner.context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        notificationManager.notify(notificationId, notification)

        val currentCount = owner.badgeCounter.count.get()
        // A null increment counts as 1, so a count of 3 becomes 4; an explicit 0 leaves the badge
        // unchanged.
        val incrementCount = message.badgeIncrement ?: 1
        owner.badgeCounter.count.set(currentCount + incrementCount)
        // The count is read back after the set, so the launcher badge shows the stored value.
        applyShortcutBadge(owner.context, owner.badgeCounter.count.get())
        owner.displayStates[message.messageId] = 2
        if (message.wakeScreen) owner.screenWaker.wakeScreen()
        // The record starts with the current time and two null fields, which are filled in by
        // later interactions.
        owner.interactionReporter.records[message.messageId] = NotificationRecord(message.messageId, now(), null, null)
        owner.statusReporter.reportStatus(message, NotificationStatus.PUBLISHED)
    }
}
