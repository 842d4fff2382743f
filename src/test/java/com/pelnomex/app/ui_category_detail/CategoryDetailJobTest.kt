package com.pelnomex.app.ui_category_detail

import app.categorydetail.state.NextPage
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A category's page lists the backend's titles of that category, page after page; a genre of the Movies tab lists its movies. */
class CategoryDetailJobTest : AppJobTest() {
    @Test
    fun categoryListsItsTitles() {
        val page = koin.get<CategoryDetailViewModel>()
        page.fetchData("c-dubbed", "Dubbed", 0)
        val all = awaitValue { page.state.value.contents.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("m102", "m105", "s202"), all.map { it.data.id }.sorted())
        assertEquals(listOf(false, false, true), all.sortedBy { it.data.id }.map { it.data.isSeries })
    }

    @Test
    fun nextPagesAreAppendedToTheFirst() {
        val page = koin.get<CategoryDetailViewModel>()
        page.fetchData("c-classic", "Classic", 0)
        val first = awaitValue { page.state.value.contents.takeIf { it.isNotEmpty() } }
        assertEquals(20, first.size)
        // 86 titles: four full pages of 20, then one of 6 that ends the paging.
        for (size in listOf(40, 60, 80, 86)) {
            page.handleIntent(NextPage(ArrayList(page.state.value.contents)))
            assertEquals(first, awaitValue { page.state.value.contents.takeIf { it.size == size } }.take(20))
        }
        assertFalse(page.hasMorePages)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun genreOfTheMoviesTabListsItsMovies() {
        val app = AppDriver().open(MainActivity::class.java)
        assertTrue(app.waitFor("درام"))
        app.click("درام")
        // Drama's movies in the catalogue's order: Cold Harbor, Pomegranate Garden, then the classics; no series.
        assertTrue(app.texts().toString(), app.waitFor("بادبان‌های سرخ"))
        assertTrue(app.texts().toString(), "باغ انار" in app.texts() && "خانه شماره هفت" !in app.texts())
    }
}
