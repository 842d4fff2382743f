package com.pelnomex.app

import app.ui.home.Result
import com.pelnomex.app.ui_home.HomeViewModel
import home2.MovieRowState
import home2.SliderList
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: PelnomexApp's modules build the home feed's chain, which reads the backend. */
class AppStartTest : AppJobTest() {
    @Test
    fun homeFeedShowsTheBackendsMovieRows() {
        val home = koin.get<HomeViewModel>()
        val rows = awaitValue { (home.state.value.contentState.state as? Result)?.data }
        assertTrue(rows.first() is SliderList)
        val titles = rows.filterIsInstance<MovieRowState>().flatMap { row -> row.items.map { it.title } }
        assertTrue(titles.toString(), "بندر سرد" in titles)
    }
}
