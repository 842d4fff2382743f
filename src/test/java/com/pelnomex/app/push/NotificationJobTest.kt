package com.pelnomex.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.MetrixSdkStub
import ir.dorravo.notification.MetrixNotification
import ir.dorravo.notification.push.NotificationActionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push messages: the SDK shows a downstream message as a notification whose button runs its own action. */
class NotificationJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class: the SDK started by a JVM's first test stays with that test's app).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    private val context get() = koin.get<Context>()

    @Test
    fun pushMessageShowsItsNotificationWithItsButton() {
        val message = """{"message_id":"push-1","title":"Cold Harbor","content":"Season 2 is out",
            "buttons":[{"btn_id":"watch","btn_content":"Watch","btn_action":{"action_type":"U","url":"https://pelnomex.example/title/7"}}]}"""
        assertTrue(MetrixNotification.onMessageReceived(hashMapOf("courier" to "metrix", "google.message_id" to "fcm-1", "t1" to message)))

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification = awaitValue { manager.allNotifications.firstOrNull() }
        assertEquals("Cold Harbor", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Season 2 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val button = notification.actions.single()
        assertEquals("Watch", button.title.toString())

        // Pressing the button runs its own action: the title's link opens.
        val pressed = shadowOf(button.actionIntent).savedIntent
        assertEquals(NotificationActionService::class.java.name, pressed.component?.className)
        Robolectric.buildService(NotificationActionService::class.java, pressed).create().startCommand(0, 1)
        val opened = awaitValue { shadowOf(koin.get<Context>() as android.app.Application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pelnomex.example/title/7", opened.dataString)
    }
}
