/*
 * Turns a filter UI state into a ReportFilterModel and sends it to two sinks,
 * discoveryMetrics.search and a Metrix event named Discovery-Search-Filter. reportFilter launches
 * this in viewModelScope, so the caller returns at once and the work is cancelled with the view
 * model.
 */
package com.pelnomex.app

import ir.dorravo.analytics.MetrixAnalytics
import reportfilter.ReportFilterModel
import androidx.lifecycle.viewModelScope
import app.ui.compose2.OnUpdateFilterModel as SearchFilterUiState
import kotlinx.coroutines.launch

// Reports a search filter chosen on the discovery screen to both analytics
// backends, but only when the UI state came from the filter.
private class SharedViewModelOnIntent(
    private val uiState: SearchFilterUiState,
    private val viewModel: SharedViewModel
) {

    suspend operator fun invoke() {
        // States not flagged updateFromFilter report nothing to either sink.
        if (!uiState.updateFromFilter) return
        val model = uiState.filterModel
        // Only the second element of the genre, category and country pairs is kept; ages are
        // joined with ", " so [a, b] gives "a, b"; a null hasSubtitle or isDubbed becomes false.
        val reportModel = ReportFilterModel(
            model.genres.second,
            model.categories.second,
            model.countries.second,
            model.ages.joinToString(", "),
            model.type.name,
            model.fromImdb,
            model.toImdb,
            model.hasSubtitle ?: false,
            model.isDubbed ?: false,
            false
        )
        with(viewModel.discoveryMetrics) {
            search(
                reportModel.genres,
                reportModel.categories,
                reportModel.countries,
                reportModel.selectedAgeRate,
                reportModel.selectedType,
                reportModel.rateFrom,
                reportModel.rateTo,
                reportModel.subtitle,
                reportModel.double
            )
        }

        with(reportModel){
            val params = HashMap<String, Any>()
            params["genre"] = genres
            params["category"] = categories
            params["country"] = countries
            params["age range"] = selectedAgeRate
            params["type"] = selectedType
            params["rate from"] = rateFrom
            params["rate to"] = rateTo
            // The two booleans go in as strings, so true becomes "true"; the other values keep
            // their types.
            params["subtitle"] = subtitle.toString()
            params["double"] = double.toString()
            MetrixAnalytics.newEventByName("Discovery-Search-Filter", params)
        }
    }
}

/** Reports the filter of [uiState] when it came from the filter screen, without holding up the caller. */
fun SharedViewModel.reportFilter(uiState: SearchFilterUiState) {
    viewModelScope.launch { SharedViewModelOnIntent(uiState, this@reportFilter)() }
}
