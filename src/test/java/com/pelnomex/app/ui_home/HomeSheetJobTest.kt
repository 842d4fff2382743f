package com.pelnomex.app.ui_home

import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.ui_login.LoginActivity
import com.pelnomex.stubs.BackendStub
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home quick-view sheet: a long press shows the title; Play asks a guest to log in, and once logged in plays it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeSheetJobTest : AppJobTest() {
    @Test
    fun longPressShowsTheSheetAndPlayPlaysOnceLoggedIn() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.longClick("بندر سرد")
        assertTrue(app.texts().toString(), app.waitFor("IMDb 7.4 · 2019"))
        app.click("Play")
        assertTrue(app.activity is LoginActivity)

        // The user logs in and comes back: the home screen sees it, and Play plays.
        logIn("09124441212")
        app.back()
        app.click("Play")
        awaitValue { BackendStub.log.lastOrNull { it == "Watch movie m101 \"بندر سرد\" genre=درام، جنایی by 09124441212" } }
        assertTrue(app.activity.javaClass.name, app.activity is PlayerActivity)
    }
}
