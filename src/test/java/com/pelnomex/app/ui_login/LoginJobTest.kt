/*
 * Logs in through the shared logIn helper and checks what that leaves on the device. A second case
 * sends a wrong code for a requested key and checks the verify screen's error, and that the user
 * stays logged out.
 */
package com.pelnomex.app.ui_login

import app.prefs.AppPreferences
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_login.composable.VerificationError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Login: the number asks the backend for a code, the code from its log logs the user in. */
class LoginJobTest : AppJobTest() {
    @Test
    fun codeFromTheBackendsLogLogsTheUserIn() {
        logIn("09121234567")
        val prefs = koin.get<PelnomexPreferencesImpl>()
        // The login flag and number come from PelnomexPreferencesImpl, while the token comes from
        // AppPreferences' shared preferences; all of them must reflect the login.
        assertTrue(runBlocking { prefs.observeValue("IsUserLoggedIn").first() })
        assertEquals("09121234567", runBlocking { prefs.observeString("ProfileMobileNumber").first() })
        assertTrue(koin.get<AppPreferences>().prefs.getString("user_token", "").orEmpty().isNotEmpty())
    }

    @Test
    fun wrongCodeShowsInvalidAndKeepsTheUserOut() {
        val key = requestCode("09127654321")
        val screen = verify("09127654321", key, "00000")
        assertEquals(VerificationError.Invalid, screen.state.value.error)
        // The flag reads false, not merely absent, after the rejected code.
        assertEquals(false, runBlocking { koin.get<PelnomexPreferencesImpl>().observeValue("IsUserLoggedIn").first() })
    }
}
