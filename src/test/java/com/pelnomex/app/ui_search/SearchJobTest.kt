package com.pelnomex.app.ui_search

import app.search.state.ContentDataResult
import app.search.state.OnDeleteHistory
import app.search.state.OnQueryChange
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_search.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search: a typed query, after the debounce, lists the backend's matching titles and is kept in the history. */
class SearchJobTest : AppJobTest() {
    @Test
    fun typedQueryListsTheMatchingTitles() {
        val search = koin.get<SearchViewModel>()
        // Under three characters nothing is searched or kept.
        search.onIntent(OnQueryChange("Ha"))
        search.onIntent(OnQueryChange("Harbor"))
        val found = awaitValue {
            (search.state.value.contentState.state as? ContentDataResult)?.data?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("m101"), found.map { it.id })
        // The query is kept in the history, which a delete empties.
        assertEquals(listOf("Harbor"), awaitValue { search.state.value.historyQueries.ifEmpty { null } })
        search.onIntent(OnDeleteHistory("Harbor"))
        awaitValue { search.state.value.historyQueries.takeIf { it.isEmpty() } }
    }
}
