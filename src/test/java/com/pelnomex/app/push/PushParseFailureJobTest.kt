package com.pelnomex.app.push

import android.app.NotificationManager
import android.content.Context
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.MetrixSdkStub
import ir.dorravo.notification.MetrixNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A push message the SDK cannot read goes to its parse-failure reporter: the server learns of it in a stamped parcel, nothing is shown. */
class PushParseFailureJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    private val context get() = koin.get<Context>()

    @Test
    fun unreadableMessageIsReportedAndNotShown() {
        // A button that is not an object: the message cannot be read.
        val message = """{"message_id":"push-2","title":"Cold Harbor","buttons":["Watch"]}"""
        assertTrue(MetrixNotification.onMessageReceived(hashMapOf("courier" to "metrix", "t1" to message)))

        val report = awaitServer { MetrixSdkStub.messages.firstOrNull { it.get("trackId")?.asString == "push-2" } }
        assertEquals("parse_failed", report.get("action").asString)
        // Its parcel carries the push core's stamps: the app, the device, its SIM and connection, location and time.
        val stamps = MetrixSdkStub.parcelStamps.first()
        assertEquals(setOf("app", "device", "sim", "connection", "location", "time"), stamps.keySet())
        assertEquals("com.pelnomex.app", stamps.getAsJsonObject("app").get("packageName").asString)
        assertEquals("android", stamps.getAsJsonObject("device").get("os").asString)
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
