package com.pelnomex.app.ui_search

import app.search.state.ContentDataResult
import app.search.state.LoadNextPageIntent
import app.search.state.OnDeleteHistory
import app.search.state.OnQueryChange
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Search: a typed query, after the debounce, lists the backend's matching titles and is kept in the history; its pages follow on. */
class SearchJobTest : AppJobTest() {
    private fun SearchViewModel.found() = (state.value.contentState.state as? ContentDataResult)?.data

    @Test
    fun typedQueryListsTheMatchingTitles() {
        val search = koin.get<SearchViewModel>()
        // Under three characters nothing is searched or kept.
        search.onIntent(OnQueryChange("Ha"))
        search.onIntent(OnQueryChange("Harbor"))
        val found = awaitValue { search.found()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("m101"), found.map { it.id })
        // The query is kept in the history, which a delete empties.
        assertEquals(listOf("Harbor"), awaitValue { search.state.value.historyQueries.ifEmpty { null } })
        search.onIntent(OnDeleteHistory("Harbor"))
        awaitValue { search.state.value.historyQueries.takeIf { it.isEmpty() } }
        // A cleared field lists every title; the same query, typed again, is searched again.
        search.onIntent(OnQueryChange(""))
        awaitValue { search.found()?.takeIf { it.size > 1 } }
        search.onIntent(OnQueryChange("Harbor"))
        assertEquals(listOf("m101"), awaitValue { search.found()?.takeIf { it.size == 1 } }.map { it.id })
    }

    @Test
    fun nextPagesAreAppendedToTheEnd() {
        val search = koin.get<SearchViewModel>()
        search.loadData(SearchFilterModel(query = "Restored"), null)
        val first = awaitValue { search.found()?.takeIf { it.isNotEmpty() } }
        assertEquals(40, first.size)
        // Each next page is appended to the titles shown; the last, short one ends the paging.
        search.onIntent(LoadNextPageIntent)
        assertEquals(first, awaitValue { search.found()?.takeIf { it.size > 40 } }.take(40))
        search.onIntent(LoadNextPageIntent)
        val all = awaitValue { search.found()?.takeIf { it.size > 80 } }
        assertEquals(85, all.map { it.id }.distinct().size)
        assertFalse((search.state.value.contentState.state as ContentDataResult).isLoadMore)
    }
}
