package com.pelnomex.app

import app.prefs.AppPreferences
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A call that the backend answers 401 ends the session: PelnomexApp's collector of the Retrofit
 * event bus clears the token and the login flag. The collector lives for the process, so this
 * test runs in a JVM of its own (the pom's `own.jvm.test`, in its `sdk-test` execution).
 */
class UnauthorizedLogoutJobTest : AppJobTest() {
    @Test
    fun sessionTheBackendDoesNotKnowIsLoggedOut() {
        logIn("09121230009")
        val prefs = koin.get<AppPreferences>()
        val flags = koin.get<PelnomexPreferencesImpl>()
        // The backend no longer knows the stored session; the profile page's calls get 401.
        prefs.prefs.edit().putString("user_token", "expired-session").commit()
        koin.get<ProfileViewModel>()
        awaitValue { true.takeIf { prefs.prefs.getString("user_token", null) == null } }
        assertEquals(false, awaitValue { runBlocking { flags.observeValue("IsUserLoggedIn").first() }.takeIf { !it } })
        // SessionManager.logout clears the token before the stored profile, so the number is awaited as the flag is.
        assertEquals("", awaitValue { runBlocking { flags.observeString("ProfileMobileNumber").first() }.takeIf { it == "" } })
    }
}
