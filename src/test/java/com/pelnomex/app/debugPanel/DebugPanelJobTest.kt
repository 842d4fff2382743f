/*
 * Drives DebugPanelViewModel from koin after a login, and collects its actions with
 * DebugEventCollector on the main thread. The collector uses a clipboard and a bare
 * ComponentActivity. Events go in through handleEvent. Their effects are read back from the
 * clipboard and from the activity's next started intent.
 */
package com.pelnomex.app.debugPanel

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidClipboardManager
import app.debugpanel.AudioEvent
import app.debugpanel.DebugPanelViewModel
import app.debugpanel.UpdateTestHlsUrl
import app.prefs.AppPreferences
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.player_v2.PlayerActivity
import debugpanel.DebugEventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The debug panel: the user's token copied to the clipboard, a blank test URL ignored, a given one played. */
class DebugPanelJobTest : AppJobTest() {
    @Test
    fun panelCopiesTheTokenAndPlaysTheTestStream() {
        logIn("09127770000")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clipboard = AndroidClipboardManager(activity)
        val panel = koin.get<DebugPanelViewModel>()
        // UNDISPATCHED starts collecting at once, so the collector is subscribed before the first
        // handleEvent below.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            panel.actions.collect(DebugEventCollector(clipboard, activity))
        }
        panel.handleEvent(AudioEvent.TokenRequest)
        val token = koin.get<AppPreferences>().prefs.getString("user_token", null)
        // The copy happens on the collector's side, so the test polls until the clipboard holds
        // exactly the stored user_token.
        awaitValue { clipboard.getText()?.text?.takeIf { it == token } }

        // A whitespace-only URL followed by TestStream must start nothing. The 200 ms settle gives
        // a wrongly started activity time to show up.
        panel.handleEvent(UpdateTestHlsUrl("  "))
        panel.handleEvent(AudioEvent.TestStream)
        settle(200)
        assertNull(shadowOf(activity).nextStartedActivity)
        panel.handleEvent(UpdateTestHlsUrl("http://localhost/test/master.m3u8"))
        panel.handleEvent(AudioEvent.TestStream)
        // With a real URL set, the same event launches the player.
        val started = awaitValue { shadowOf(activity).nextStartedActivity }
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
    }
}
