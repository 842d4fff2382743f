package com.pelnomex.app.ui_search

import app.search.state.ContentDataResult
import app.search.state.OnQueryChange
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_search.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search: a typed query, after the debounce, lists the backend's matching titles. */
class SearchJobTest : AppJobTest() {
    @Test
    fun typedQueryListsTheMatchingTitles() {
        val search = koin.get<SearchViewModel>()
        search.onIntent(OnQueryChange("Harbor"))
        val found = awaitValue {
            (search.state.value.contentState.state as? ContentDataResult)?.data?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("m101"), found.map { it.id })
    }
}
