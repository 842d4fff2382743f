package com.pelnomex.app.tv_search.ui

import androidx.lifecycle.viewModelScope
import app.movie.detail.MovieDetailItemDataTV
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Reports that the search was opened. */
fun TvSearchViewModel.launchTrackSearchOpened(): Job = viewModelScope.launch { trackSearchOpened() }

/** Loads the filter buttons' options. */
fun TvSearchViewModel.launchLoadSearchFilter(): Job = viewModelScope.launch { loadSearchFilter() }

/** Searches with the state's filter and adds the titles found to [currentItems]. */
fun TvSearchViewModel.launchLoadData(currentItems: List<MovieDetailItemDataTV>): Job =
    viewModelScope.launch { loadData(currentItems) }
