package com.pelnomex.app

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Push messages: FCM's message shows a notification; tapping it follows its link to the title's page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PushJobTest : AppJobTest() {
    @Test
    fun pushedTitleLinkOpensItsPage() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        // FCM's part: the app's messaging service gets the message.
        Robolectric.setupService(PelnomexFirebaseService::class.java).onMessageReceived(
            RemoteMessage.Builder("pelnomex@fcm.googleapis.com")
                .setData(mapOf("action" to "open_link", "uri" to "vidapp://vidapp.example/movie/m101",
                    // The notification part travels as FCM's gcm.n.* keys.
                    "gcm.n.e" to "1", "gcm.n.title" to "بندر سرد", "gcm.n.body" to "Now streaming")).build()
        )
        val manager = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("بندر سرد", shadowOf(posted.single()).contentTitle)
        // The user's tap: the notification's intent is sent.
        app.activity.startActivity(shadowOf(posted.single().contentIntent).savedIntent)
        app.settle()
        assertTrue(app.texts().toString(), app.waitFor("Cold Harbor"))
    }

    @Test
    fun appOpenedFromATrayNotificationFollowsItsUri() {
        // The tray's part for a message that the system showed: the launcher activity gets its data as extras.
        val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("uri", "https://vidapp.example/movie/m102").putExtra("notification_id", "n1").putExtra("notification_type", "movie")
            .putExtra("content_id", "m102").putExtra("content_title", "The Last Train").putExtra("content_type", "movie")
        val app = AppDriver().open(MainActivity::class.java, intent)
        assertTrue(app.texts().toString(), app.waitFor("The Last Train"))
        // The link is followed once: the launcher activity's return to the foreground opens nothing more.
        val shown = app.activity
        app.controller.pause().stop().restart().resume()
        app.settle()
        assertSame(shown, app.activity)
    }
}
