package com.pelnomex.app.ui_artist

import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The artist page from the start: a title's cast member lists their other titles, one of which opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArtistJobTest : AppJobTest() {
    @Test
    fun castMemberListsTheirTitlesAndOneOpens() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.click("بندر سرد")
        assertTrue(app.waitFor("کاوه رحیمی"))
        app.click("کاوه رحیمی")
        assertTrue(app.texts().toString(), app.waitFor("سایه‌ها"))
        app.click("سایه‌ها")
        assertTrue(app.texts().toString(), app.waitFor("Shadows"))
    }
}
