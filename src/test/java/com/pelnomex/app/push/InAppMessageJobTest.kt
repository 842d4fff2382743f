package com.pelnomex.app.push

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.stubs.MetrixSdkStub
import ir.dorravo.notification.MetrixNotification
import ir.dorravo.notification.inapp.InAppMessagePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** In-app messages: a delivered message's page shows over the activity once no dialog covers it, and closes alone. */
class InAppMessageJobTest : AppJobTest() {
    // The SDK and its server's stand-in run in the SDK's job tests only (one test a class, see NotificationJobTest).
    init { MetrixSdkStub.startForSdk(); com.pelnomex.app.startSdk() }

    @Test
    fun inAppMessageShowsItsPageOverTheActivity() {
        val app = AppDriver().open(MainActivity::class.java)
        // The app's update dialog is up (the backend has a newer version): the message waits for it.
        val activity = app.activity as FragmentActivity
        val dialog = awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        val message = """{"id":"iam-1","campaignId":"spring","url":"https://pelnomex.example/iam/spring","alignment":"BOTTOM"}"""
        assertTrue(MetrixNotification.onMessageReceived(hashMapOf("courier" to "metrix", "t70" to message)))
        settle(2000)
        assertNull(InAppMessagePresenter.currentInstance)
        dialog.dismiss()

        // Once it is closed, the SDK loads the message's page in its web view, not yet shown.
        val webView = awaitValue { InAppMessagePresenter.currentInstance?.webView?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://pelnomex.example/iam/spring", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.isShown)
        // The page tells the SDK it has rendered, as its script does through the SDK's bridge.
        val bridge = shadowOf(webView).getJavascriptInterface("MetrixInAppBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"type":"rendering_complete"}""")

        awaitValue { webView.takeIf { it.isShown } }
        assertSame(activity.window.decorView, webView.rootView)

        // The page's close button closes the message only: the app stays on its screen, and the next message shows.
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"type":"action_taken","body":{"close":true}}""")
        awaitValue { webView.takeIf { it.parent == null } }
        assertFalse(activity.isFinishing)
        val next = message.replace("iam-1", "iam-2").replace("spring", "summer")
        assertTrue(MetrixNotification.onMessageReceived(hashMapOf("courier" to "metrix", "t70" to next)))
        awaitValue { InAppMessagePresenter.currentInstance?.webView?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it.endsWith("summer") } }
    }
}
