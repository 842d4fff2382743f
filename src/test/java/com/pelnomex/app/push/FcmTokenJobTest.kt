package com.pelnomex.app.push

import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.MetrixSdkStub
import ir.dorravo.notification.receivers.MetrixFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The notification module registers a new FCM token with the server (through the SDK's analytics). */
class FcmTokenJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    @Test
    fun newTokenReachesTheServer() {
        Robolectric.setupService(MetrixFirebaseMessagingService::class.java).onNewToken("fcm-token-2")

        val device = awaitServer { MetrixSdkStub.devices.values.firstOrNull { it.pushToken != null } }
        assertEquals("fcm-token-2", device.pushToken)
    }
}
