package com.pelnomex.app.selvoro

import com.pelnomex.app.AppJobTest
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf

/** The title page: opened from home, it shows the backend's page of the title. */
class MovieDetailJobTest : AppJobTest() {
    @Test
    fun titlePageShowsTheTitle() {
        val page = koin.get<MovieDetailViewModel> { parametersOf("m101", true, ReportOpenFrom.Homepage, "", 0) }
        val title = awaitValue { page.state.value.title.takeIf { it.isNotEmpty() } }
        assertEquals("بندر سرد", title)
    }
}
