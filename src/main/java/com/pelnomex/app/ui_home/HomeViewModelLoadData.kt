package com.pelnomex.app.ui_home

import app.ui.home.Content as ContentState
import app.ui.home.Error
import app.ui.home.Result
import app.ui.composables.EventCollector
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import com.pelnomex.app.ui_home.HomeScreenData.HomeContentType
import com.pelnomex.app.domains.home.model.HomeProgramType
import errors.toPageError
import home.HomeGenreSection
import home.HomeSection
import home.ListSection
import home.SliderSection
import home2.Genre2
import home2.GenresList
import home2.HomeSlide
import home2.MovieRowState
import home2.SliderList
import kotlinx.coroutines.flow.first
import result.BaseResult

/** Shows whether the user is logged in, as the preferences hold it, each time that changes (EventCollector kind 7). */
internal suspend fun HomeViewModel.initHome() {
    coreUtils.observeValue("IsUserLoggedIn").collect(EventCollector(this, 7))
}

/**
 * Loads the selected tab's feed with the stored parental code (none: -1, sent as no header) and
 * shows its rows, or the page error.
 */
internal suspend fun HomeViewModel.loadDataFlow() {
    val parentalCode = coreUtils.observeParentalControlCode().first()
    val result = repository.fetch(contentType, parentalCode) as BaseResult<*>
    val sections = result.data
    val tabType = when (contentType) {
        GetHomeDataUseCase.Type.MOVIE -> HomeContentType.MOVIE
        GetHomeDataUseCase.Type.SERIES -> HomeContentType.SERIES
    }
    val content = if (result.isSuccessful && sections is List<*>) {
        Result(sections.filterIsInstance<HomeSection>().mapNotNull { it.toHomeRow(tabType) })
    } else {
        Error(toPageError(result.error))
    }
    state.value = state.value.copy(contentState = ContentState(content))
}

/** The row the feed shows for a section; an empty section shows none. */
private fun HomeSection.toHomeRow(tabType: HomeContentType): Any? = when (this) {
    is SliderSection -> data.programs.takeIf { it.isNotEmpty() }?.let { programs ->
        SliderList(ArrayList(programs.map { HomeSlide(it.id, it.title, it.image, it.type.toContentType()) }))
    }
    is ListSection -> data.programs.takeIf { it.isNotEmpty() }?.let { programs ->
        MovieRowState(data.fillValue, data.title, tabType, data.deepLink, programs)
    }
    is HomeGenreSection -> items.takeIf { it.isNotEmpty() }?.let { genres ->
        GenresList(ArrayList(genres.map { Genre2(it.fillValue, it.farsiTitle, it.image, tabType, it.deepLink) }))
    }
}

private fun HomeProgramType.toContentType(): HomeContentType = when (this) {
    HomeProgramType.MOVIE -> HomeContentType.MOVIE
    HomeProgramType.SERIES -> HomeContentType.SERIES
}
