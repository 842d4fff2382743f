package com.pelnomex.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity passes the splash to the home feed that the backend serves; a title opens its page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStartTest : AppJobTest() {
    @Test
    fun startShowsTheHomeFeedAndATitleOpensItsPage() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.texts().toString(), app.waitFor("بندر سرد"))
        app.click("بندر سرد")
        assertTrue(app.texts().toString(), app.waitFor("Cold Harbor"))
    }
}
