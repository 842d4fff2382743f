package com.pelnomex.app

import android.os.Looper
import app.ui.home.Result
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.stubs.BackendStub
import home2.MovieRowState
import home2.SliderList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: PelnomexApp (from the manifest) starts Koin with its modules; its screens' chains run. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    init { BackendStub.startForApp() }

    @After
    fun stop() { stopKoin(); BackendStub.stop() }

    private fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value in time")
    }

    @Test
    fun homeFeedShowsTheBackendsMovieRows() {
        val home = GlobalContext.get().get<HomeViewModel>()
        val rows = awaitValue { (home.state.value.contentState.state as? Result)?.data }
        assertTrue(rows.first() is SliderList)
        val titles = rows.filterIsInstance<MovieRowState>().flatMap { row -> row.items.map { it.title } }
        assertTrue(titles.toString(), "بندر سرد" in titles)
    }
}
