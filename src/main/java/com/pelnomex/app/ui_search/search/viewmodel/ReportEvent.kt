/*
 * Reports a search view effect to analytics. Every branch calls the view model's discovery
 * analytics, and the loading, query and item-open branches may also send a named event with a
 * parameter map. A null query or title becomes an empty string for the discovery calls, while the
 * named query and item events are skipped when their value is null.
 */
package com.pelnomex.app.ui_search.search.viewmodel

import viewEffect.SearchViewEffect.LoadingSearchViewEffect
import viewEffect.SearchViewEffect.OpenSearchItemEffect
import viewEffect.SearchViewEffect.ResetSearchViewEffect
import viewEffect.SearchViewEffect.SearchQueryEffect
import viewEffect.SearchViewEffect
import com.pelnomex.app.ui_search.search.SearchViewModel
import ir.dorravo.analytics.MetrixAnalytics

suspend fun reportEvent(
    event: SearchViewEffect,
    viewModel: SearchViewModel
) {
    val discoveryAnalytics = viewModel.discoveryAnalytics
    val settingsStore = viewModel.settingsStore

    when (event) {

        LoadingSearchViewEffect -> {
            discoveryAnalytics.reportSearchAction("openSearch")
            // Only the loading branch also records a screen view through the settings store.
            settingsStore.trackScreen("search")
            val eventParams: MutableMap<String, Any?> = HashMap()
            eventParams["Open-Search"] = ""
            MetrixAnalytics.newEventByName("xkzlc", eventParams)
        }

        is SearchQueryEffect -> {
            discoveryAnalytics.reportSearchEvent(searchQuery = event.query.orEmpty())
            // A null query still reaches the discovery call above as an empty string, but it
            // produces no named event.
            if (event.query != null) {
                val eventParams: MutableMap<String, Any?> = HashMap()
                eventParams["Search-Query"] = event.query
                eventParams["ResultsCount"] = 0
                MetrixAnalytics.newEventByName("wjmrf", eventParams)
            }
        }

        is OpenSearchItemEffect -> {
            discoveryAnalytics.reportProgramClick(programTitle = event.title.orEmpty())
            if (event.programId != null) {
                val eventParams: MutableMap<String, Any?> = HashMap()
                eventParams["Click-Program"] = event.programId
                MetrixAnalytics.newEventByName("Discovery-Search", eventParams)
            }
        }

        ResetSearchViewEffect -> discoveryAnalytics.reportSearchAction(status = "openFilter")
    }
}
