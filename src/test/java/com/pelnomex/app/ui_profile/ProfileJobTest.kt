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

/** The profile menu: the short menu logged out, whose header button opens the login; the full one with the user's number logged in; the header follows the stored account. */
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

    @Test
    fun headerFollowsTheStoredAccount() {
        val app = AppDriver().open(MainActivity::class.java)
        app.tab(3)
        // The login and the saved edit come after the profile tab's view model was made.
        logIn("09124440001")
        assertTrue(app.texts().toString(), app.waitFor("۰۹۱۲۴۴۴۰۰۰۱"))
        app.click("حساب کاربری")
        assertTrue(app.texts().toString(), "09124440001" in app.texts())
        app.type("profile_full_name_field", "Sara Ahmadi")
        app.click("profile_account_confirm")
        assertTrue(app.texts().toString(), app.waitFor("حساب کاربری") && "Sara Ahmadi" in app.texts())
    }
}
