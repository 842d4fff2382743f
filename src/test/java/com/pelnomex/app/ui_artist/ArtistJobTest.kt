package com.pelnomex.app.ui_artist

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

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
        // The page's back button shows its arrow.
        val back = app.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "artist_back" }
        assertTrue(back.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("ic_back") })
        app.click("سایه‌ها")
        assertTrue(app.texts().toString(), app.waitFor("Shadows"))
        // The click is reported with the artist's name and the title's.
        val report = ShadowLog.getLogsForTag("Analytics").last { "artistMobile" in it.msg }.msg
        assertTrue(report, "artist_name=کاوه رحیمی" in report && "movie_name=سایه‌ها" in report)
    }
}
