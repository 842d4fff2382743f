package com.pelnomex.app.ui_profile

import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import app.profile.event.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.pelnomex.app.AppDriver
import com.pelnomex.app.MainActivity
import com.pelnomex.app.ui_login.LoginActivity

/** The profile menu: the short menu logged out, whose header button opens the login; the full one with the user's number logged in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileJobTest : AppJobTest() {
    @Test
    fun loggedOutProfileShowsTheShortMenu() {
        val profile = koin.get<ProfileViewModel>()
        awaitValue { profile.state.value.items.size.takeIf { it == 4 } }
    }

    @Test
    fun guestsHeaderButtonOpensTheLogin() {
        val app = AppDriver().open(MainActivity::class.java)
        app.tab(3)
        app.click("profile_header_login")
        assertTrue(app.activity is LoginActivity)
        assertEquals("Profile", app.activity.intent.getStringExtra("type"))
    }

    @Test
    fun loggedInProfileShowsTheNumberAndTheFullMenu() {
        logIn("09124440000")
        val profile = koin.get<ProfileViewModel>()
        assertEquals("09124440000", awaitValue { (profile.state.value.items.firstOrNull() as? HeaderItem)?.data?.b?.ifEmpty { null } })
        assertEquals(7, profile.state.value.items.size)
    }
}
