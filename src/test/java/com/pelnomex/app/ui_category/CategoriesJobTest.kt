/*
 * Drives CategoryViewModel against BackendStub. The first case loads the category tab, switches to
 * the genre tab, then taps a genre and reads the OpenProgramScreenEvent from the actions flow. The
 * second stops the backend, waits for the Error state, restarts BackendStub on the same port and
 * sends ReloadIntent until a CategoryResult is back.
 */
package com.pelnomex.app.ui_category

import app.category.CategoryResult
import app.category.Error
import app.category.OnHeaderItemClick
import app.category.OnItemClick
import app.category.OpenProgramScreenEvent
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category.category.composable.HeaderItem.Item
import com.pelnomex.stubs.BackendStub
import categorycontract.ReloadIntent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The categories page: the category tab, the genre tab, a tap that opens a category detail, a failed load retried. */
class CategoriesJobTest : AppJobTest() {
    @Test
    fun tabsListTheirItemsAndATapOpensTheDetail() {
        val page = koin.get<CategoryViewModel>()
        val categories = awaitValue { (page.state.value.contentState.state as? CategoryResult)?.items }
        page.onIntent(OnHeaderItemClick(Item.GENRE))
        // The takeIf skips the category list still held in state until the genre list replaces it.
        val genres = awaitValue { (page.state.value.contentState.state as? CategoryResult)?.items?.takeIf { it != categories } }
        assertNotEquals(categories.map { it.id }, genres.map { it.id })
        var opened: OpenProgramScreenEvent? = null
        // UNDISPATCHED runs the body at once up to its first suspension, so first() is already
        // collecting when the click below emits its event.
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { opened = page.actions.first() }
        page.onIntent(OnItemClick(genres[1].id, genres[1].title))
        val open = awaitValue { opened }
        assertEquals(genres[1].id, open.id)
        // A tap from the genre tab reports Genre as the place the program was opened from.
        assertEquals(ReportOpenFrom.Genre, open.openFrom)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndReloads() {
        // The port is read from the base URL before stopping, so the restart below listens where
        // the app's client already points.
        val port = java.net.URI(System.getProperty("pelnomex.api.base")).port
        BackendStub.stop()
        val page = koin.get<CategoryViewModel>()
        awaitValue { page.state.value.contentState.state as? Error }
        BackendStub.startForApp(port)
        page.onIntent(ReloadIntent)
        awaitValue { page.state.value.contentState.state as? CategoryResult }
    }
}
