package com.pelnomex.app.ui_search

import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The advanced filter, opened from the search tab's header: a type picked and submitted lists only that type. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FilterJobTest : AppJobTest() {
    @Test
    fun seriesPickedInTheFilterListOnlySeries() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("بندر سرد"))
        app.tab(1)
        app.click("search_filter_icon")
        assertTrue(app.texts().toString(), app.waitFor("Show results"))
        app.click("سریال")
        app.click("Show results")
        // The search lists the three series under the type's chip, and no movie.
        val shown = awaitValue { app.texts().takeIf { "حذف همه" in it && "خانه شماره هفت" in it && "بندر سرد" !in it } }
        assertTrue(shown.toString(), "مرز" in shown && "ماجراجویان" in shown)
    }
}
