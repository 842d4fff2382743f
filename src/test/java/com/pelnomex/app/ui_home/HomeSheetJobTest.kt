package com.pelnomex.app.ui_home

import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.BackendStub
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheetViewModel
import model.LoadedContent
import model.PlayIntent
import model.PlayVideoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The home quick-view sheet: a long press's title loads from its page, Play gets its video link and sends the watch event. */
class HomeSheetJobTest : AppJobTest() {
    @Test
    fun sheetShowsTheTitleAndPlayGetsItsLink() {
        val sheet = koin.get<MovieBottomSheetViewModel> { parametersOf("m101", HomeScreenData.HomeContentType.MOVIE) }
        val movie = awaitValue { (sheet.state.value.contentState.content as? LoadedContent)?.movie }
        assertEquals("m101", movie.id)
        assertEquals(2019, movie.year)
        val events = actionsOf(sheet)
        sheet.onIntent(PlayIntent)
        val play = awaitValue { events.filterIsInstance<PlayVideoEvent>().firstOrNull() }
        assertTrue(play.url, play.url.startsWith("http://127.0.0.1:") && "m101" in play.url)
        // The watch event reaches the analytics endpoint.
        awaitValue { BackendStub.log.lastOrNull { it.startsWith("Watch ") && " m101 " in it } }
    }
}
