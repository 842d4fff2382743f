package com.pelnomex.app.ui_search

import app.search.state.ContentDataResult
import app.search.state2.SearchFilterViewState
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.domains.search.SearchFilterModel.Companion.Types
import com.pelnomex.app.ui_search.search.SearchViewModel
import com.pelnomex.app.ui_search_filter.filter.SearchFilterIntent
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The advanced filter: a type picked and submitted gives the search the model that lists only that type. */
class FilterJobTest : AppJobTest() {
    @Test
    fun seriesPickedInTheFilterListOnlySeries() {
        val filter = koin.get<SearchFilterViewModel>()
        filter.handleIntent(SearchFilterIntent.Load)
        val loaded = awaitValue { (filter.state.value as SearchFilterViewState).contentState.state.takeIf { it.javaClass.simpleName != "LoadingState" } }
        assertEquals(loaded.toString(), "SearchResult2", loaded.javaClass.simpleName)
        filter.handleIntent(SearchFilterIntent.TypeSelected("series"))
        filter.handleIntent(SearchFilterIntent.Submit)
        val model = (filter.state.value as SearchFilterViewState).filterModel
        assertEquals(Types.SERIES, model.type)
        // The search screen loads with the model that the filter handed back.
        val search = koin.get<SearchViewModel>()
        search.loadData(model, null)
        val found = awaitValue { (search.state.value.contentState.state as? ContentDataResult)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(found.map { it.id }.toString(), true, found.all { it.id.startsWith("s") })
    }
}
