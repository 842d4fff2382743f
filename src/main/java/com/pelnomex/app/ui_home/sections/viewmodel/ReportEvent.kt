/*
 * Sends home-screen user events to several reporting sinks on the view model's coroutine scope.
 * Each event type is matched once and sent to its own mix of targets: the homeAnalytics helper, a
 * MetrixAnalytics named event with one title attribute, and one of the view model's per-type
 * reporters. The call returns at once and the reports run asynchronously. Because they run in
 * viewModelScope, they are cancelled when the view model is cleared.
 */
package com.pelnomex.app.ui_home.sections.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import com.pelnomex.app.ui_home.HomeViewModel
import app.encoding2.HomeAction as HomeEvent
import app.ui.home.GenreClick
import app.ui.home.MoreClick
import app.ui.home.MovieClick
import app.ui.home.SliderClick
import app.ui.home.SliderImpression
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.launch

/**
 * Returns right after launching, so the caller never gets a result or an exception from the
 * reporting.
 */
fun reportEvent(event: HomeEvent, viewModel: HomeViewModel) {
    viewModel.viewModelScope.launch {
        // Reporting failures are ignored so they never affect the screen
        runCatching {
            // Each branch sends its reports in order. Because one runCatching wraps the whole
            // when, a throw from one report skips the later reports in that branch.
            when (event) {
                is SliderClick -> {
                    viewModel.homeAnalytics.reportClickSlider(event.item.title)
                    val param = HashMap<String, Any>()
                    param["Click-Slider"] = event.item.title
                    Log.i("metrixReport", "reportClickSlider: ")
                    MetrixAnalytics.newEventByName("Home-Click-Slider", param)
                    viewModel.resources.report(
                        index = event.position,
                        posterUrl = event.item.posterUrl,
                        title = event.item.title,
                        type = event.item.contentType.value
                    )
                }

                is GenreClick -> {
                    viewModel.homeAnalytics.reportClickGenre(event.item.title)
                    val param = HashMap<String, Any>()
                    // Only this branch treats the title as nullable. It is turned into an empty
                    // string because the HashMap only accepts non-null values.
                    param["Click-GenreChips"] = event.item.title.orEmpty()
                    Log.i("metrixReport", "reportClickSlider: ")
                    MetrixAnalytics.newEventByName("Home-Click-GenreChips", param)
                    viewModel.contentMapper.report(
                        index = event.position,
                        link = event.item.link,
                        title = event.item.title,
                        type = event.item.contentType.value
                    )
                }

                is MovieClick -> {
                    // Movie clicks send no Metrix event. They go to homeAnalytics and the router
                    // first, then to at most one type-specific reporter.
                    viewModel.homeAnalytics.reportClickMovie(event.movieTitle, event.categoryName)
                    viewModel.router.reportMovieClick(
                        deepLink = event.movieTitle,
                        type = event.contentType.value,
                        genreName = event.categoryName,
                        index = event.position
                    )
                    // MOVIE and SERIES are checked separately, so any other content type gets only
                    // the two reports above. For example, a SERIES click also reaches
                    // seriesMapper, with movieId passed as seriesId.
                    if (event.contentType == HomeContentType.MOVIE) {
                        viewModel.movieMapper.report(
                            index = event.position,
                            movieId = event.movieId,
                            movieTitle = event.movieTitle,
                            coverUrl = event.primaryGenre,
                            movieLevel = event.categoryName
                        )
                    }
                    if (event.contentType == HomeContentType.SERIES) {
                        viewModel.seriesMapper.report(
                            index = event.position,
                            seriesId = event.movieId,
                            seriesTitle = event.movieTitle,
                            coverUrl = event.primaryGenre,
                            movieLevel = event.categoryName
                        )
                    }
                }

                is MoreClick -> {
                    // homeAnalytics gets both the link and the title, but Metrix gets only the
                    // title.
                    viewModel.homeAnalytics.reportClickMore(event.item.link, event.item.title)
                    val param = HashMap<String, Any>()
                    param["Click-More"] = event.item.title
                    MetrixAnalytics.newEventByName("Home-Click-More", param)
                    viewModel.tabMapper.report(
                        index = event.position,
                        link = event.item.link,
                        title = event.item.title,
                        type = event.item.contentType.value
                    )
                }

                is SliderImpression -> {
                    // Impressions go only to the dispatcher reporter; homeAnalytics and Metrix do
                    // not receive them.
                    viewModel.dispatcher.report(
                        index = event.position,
                        posterUrl = event.item.posterUrl,
                        title = event.item.title,
                        type = event.item.contentType.value
                    )
                }
            }
        }
    }
}

/** The view model's own form of the call. */
fun HomeViewModel.reportEvent(event: HomeEvent) = reportEvent(event, this)
