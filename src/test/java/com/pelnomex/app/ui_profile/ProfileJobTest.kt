package com.pelnomex.app.ui_profile

import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import app.profile.event.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The profile menu: the short menu logged out, the full one with the user's number logged in. */
class ProfileJobTest : AppJobTest() {
    @Test
    fun loggedOutProfileShowsTheShortMenu() {
        val profile = koin.get<ProfileViewModel>()
        awaitValue { profile.state.value.items.size.takeIf { it == 4 } }
    }

    @Test
    fun loggedInProfileShowsTheNumberAndTheFullMenu() {
        logIn("09124440000")
        val profile = koin.get<ProfileViewModel>()
        assertEquals("09124440000", awaitValue { (profile.state.value.items.firstOrNull() as? HeaderItem)?.data?.b?.ifEmpty { null } })
        assertEquals(7, profile.state.value.items.size)
    }
}
