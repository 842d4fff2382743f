/*
 * Drives the TV search view model directly against BackendStub. The first case waits for the first
 * page of results and then for the filter buttons' options. The second stops the backend before
 * the view model is built and waits for its error state.
 */
package com.pelnomex.app.tv_search

import com.pelnomex.app.AppJobTest
import com.pelnomex.app.core.R
import com.pelnomex.app.domains.search.GetFilterItemsUseCase
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.tv_search.data.TvSearchRepositoryImpl
import com.pelnomex.app.tv_search.ui.TvSearchViewModel
import com.pelnomex.app.tv_search.ui.composable.TvFilterButtonsType
import com.pelnomex.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tvsearch.ErrorState
import tvsearch.ItemsState

/** TV search (reached by no screen): the view model over the TV repository, against the backend stand-in. */
class TvSearchJobTest : AppJobTest() {
    /**
     * Builds a fresh view model on each call, with both use cases sharing the one repository and
     * Koin supplying the remaining constructor arguments.
     */
    private fun tvSearch(): TvSearchViewModel {
        val repository = TvSearchRepositoryImpl(koin.get(), koin.get())
        return TvSearchViewModel(GetFilterItemsUseCase(repository), SearchUseCase(repository), koin.get())
    }

    @Test
    fun opensWithEveryTitleAndTheFilterButtonsOptions() {
        val search = tvSearch()
        val items = awaitValue { (search.state.value.items as? ItemsState)?.items }
        // A first page of 30, which keeps the paging on.
        assertEquals(30, items.size)
        // Of the 30 titles, only s201, s202 and s203 are not movies; sorting keeps the check
        // independent of the page's order.
        assertEquals(listOf("s201", "s202", "s203"), items.filter { !it.isMovie }.map { it.id }.sorted())
        assertTrue(search.loading.value)
        // Waits until every filter type's option list is filled, not just whichever loads first.
        val filters = awaitValue { search.state.value.filters.takeIf { f -> f.values.all { it.isNotEmpty() } } }
        assertEquals(listOf("فیلم", "سریال"), filters.getValue(TvFilterButtonsType.TYPE).map { it.title })
        // Every TvFilterButtonsType entry has a key, and there are no others.
        assertEquals(TvFilterButtonsType.entries.toSet(), filters.keys)
    }

    @Test
    fun anUnreachableBackendShowsTheGenericError() {
        // Stopped before the view model exists, so its very first request already fails.
        BackendStub.stop()
        val search = tvSearch()
        val error = awaitValue { search.state.value.items as? ErrorState }
        // An unreachable backend maps to the generic elseError string rather than a specific
        // message.
        assertEquals(R.string.elseError, error.errorMessage.errorRef)
    }
}
