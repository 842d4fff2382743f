package com.pelnomex.app.push

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.MetrixSdkStub
import ir.dorravo.notification.MetrixNotification
import ir.dorravo.notification.push.ScheduledNotificationReceiver
import ir.dorravo.notification.receivers.BootCompletedIntentReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Scheduled push messages: an alarm for the message's time, set again after a reboot, shows its notification when it goes off. */
class ScheduledNotificationJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    private val context get() = koin.get<Context>()

    @Test
    fun scheduledMessageIsRescheduledAfterBootAndShownByItsAlarm() {
        val at = System.currentTimeMillis() + 3_600_000
        val message = """{"message_id":"push-3","title":"Cold Harbor","content":"Starts in an hour","schedule_time":$at}"""
        assertTrue(MetrixNotification.onMessageReceived(hashMapOf("courier" to "metrix", "t1" to message)))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = awaitValue { alarms.scheduledAlarms.singleOrNull() }
        assertEquals(at, alarm.triggerAtMs)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.allNotifications.isEmpty())

        // A reboot drops the device's alarms; the SDK sets the message's alarm again once the boot completes.
        context.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        BootCompletedIntentReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val again = awaitValue { alarms.scheduledAlarms.singleOrNull() }
        assertEquals(at, again.triggerAtMs)

        // The alarm goes off: the receiver shows the message's notification.
        val fired = shadowOf(again.operation).savedIntent
        assertEquals(ScheduledNotificationReceiver::class.java.name, fired.component?.className)
        ScheduledNotificationReceiver().onReceive(context, fired)
        val notification = awaitValue { notifications.allNotifications.firstOrNull() }
        assertEquals("Starts in an hour", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
