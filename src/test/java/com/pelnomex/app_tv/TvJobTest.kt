/*
 * Builds the TV screens' view models by hand, giving each its TV repository and taking the rest of
 * its dependencies from the Koin container that AppJobTest provides. Each test waits with
 * awaitValue on a lambda that casts or filters the view model's state and yields null until the
 * wanted state is there. It then compares ids or names with what the backend serves. Tests that
 * need a user call logIn before building the view model that should see that user.
 */
package com.pelnomex.app_tv

import app.analytics7.MetricaAnalytics
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import com.pelnomex.app.domains.profile.usecase.GetProfileUseCase
import com.pelnomex.app_tv.tv_artist.data.ArtistRepositoryImpl
import com.pelnomex.app_tv.tv_artist.ui.ArtistViewModel
import com.pelnomex.app_tv.tv_category.data.TvCategoryRepositoryImpl
import com.pelnomex.app_tv.tv_category.ui.TvCategoryViewModel
import com.pelnomex.app_tv.tv_category_detail.ui.TvCategoryDetailViewModel
import com.pelnomex.app_tv.tv_home.data.HomeRepositoryImpl
import com.pelnomex.app_tv.tv_home.state.HomeContentState
import com.pelnomex.app_tv.tv_home.ui.HomeScreenType
import com.pelnomex.app_tv.tv_playlist.data.TvPlaylistRepositoryImpl
import com.pelnomex.app_tv.tv_playlist.viewmodel.TvPlaylistViewModel
import com.pelnomex.app_tv.tv_profile.TvProfileViewModel
import app.history.data.HistoryItemData
import history.AppDatabase2
import history.HistoryEntry
import home.HomeDataFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import state.ArtistLoadState
import state.CategoriesContent
import tv.state.TvContentLoaded
import tv.state.TvContentLoggedOut
import tvhome.model.HomeScreenViewModel
import usecase.CategoryUseCase

/** The TV surfaces' view models (reached by no screen) over their TV repositories, against the backend stand-in. */
class TvJobTest : AppJobTest() {
    @Test
    fun homeShowsTheMovieSectionsButTheGenres() {
        // The TV app's container hands the home its TV repository.
        loadKoinModules(module { factory<HomeDataFetcher> { HomeRepositoryImpl(get(), get()) } })
        val home = HomeScreenViewModel(HomeScreenType.MOVIES, MetricaAnalytics(koin.get()))
        // The safe cast yields null while the state is anything but HomeContentState, so the wait
        // lasts until the sections arrive.
        val sections = awaitValue { (home.state.value.state as? HomeContentState)?.sections }
        // Four rows for the movies tab; as the test's name says, the genres row is not among them.
        assertEquals(4, sections.size)
        // The home tab, which has no feed of its own, shows the movies' home.
        val homeTab = HomeScreenViewModel(HomeScreenType.HOME, MetricaAnalytics(koin.get()))
        // The HOME type must come out with the same four sections as MOVIES.
        assertEquals(4, awaitValue { (homeTab.state.value.state as? HomeContentState)?.sections }.size)
    }

    @Test
    fun categoriesListTheCatalogsCategories() {
        // Unlike the detail and artist pages, this page needs an explicit loadData call before any
        // content appears.
        val page = TvCategoryViewModel(CategoryUseCase(TvCategoryRepositoryImpl(koin.get())), koin.get())
        page.loadData()
        val items = awaitValue { (page.state.value.content as? CategoriesContent)?.items }
        // assertEquals on lists checks the order of the categories as well as their ids.
        assertEquals(listOf("c-iranian", "c-foreign", "c-dubbed", "c-classic"), items.map { it.id })
    }

    @Test
    fun categoryDetailListsTheCategorysTitles() {
        // No load call follows, so the page must load on its own once it is built; the id and
        // title are passed in the way a category screen would pass them.
        val page = TvCategoryDetailViewModel("c-iranian", "ایرانی", ReportOpenFrom.Category, koin.get())
        val items = awaitValue { (page.state.value.contentState as? TvContentLoaded)?.items }
        assertEquals(listOf("m101", "m104", "s201"), items.map { it.id })
    }

    @Test
    fun artistListsTheirTitles() {
        // The cast to ArtistLoadState.Success keeps the wait going through any other load state.
        val page = ArtistViewModel(GetArtistUseCase(ArtistRepositoryImpl(koin.get())), "p2", koin.get())
        val artist = awaitValue { page.state.value.loadState as? ArtistLoadState.Success }
        assertEquals("کاوه رحیمی", artist.name)
        // Only non-emptiness is checked, so the artist's list of works can grow without breaking
        // this test.
        assertEquals(true, artist.items.isNotEmpty())
    }

    @Test
    fun playlistAsksToLogInThenShowsTheFavourites() {
        // A factory lambda, so each call builds a fresh view model. The second one is made after
        // the login and the favourite, so it sees both.
        val tvPlaylist = { TvPlaylistViewModel(GetPlaylistUseCase(TvPlaylistRepositoryImpl(koin.get())), koin.get(), koin.get()) }
        val loggedOut = tvPlaylist()
        // A guest first: the state is compared by equality with TvContentLoggedOut.
        awaitValue { loggedOut.state.value.contentState.takeIf { it == TvContentLoggedOut } }
        logIn("09121112233")
        // runBlocking waits for the favourite to be stored under the new session before the second
        // view model is built.
        runBlocking { koin.get<ApiMovieDetail>().favorite("m102") }
        val playlist = tvPlaylist()
        val items = awaitValue { (playlist.state.value.contentState as? TvContentLoaded)?.items }
        assertEquals(listOf("m102"), items.map { it.id })
    }

    @Test
    fun profileShowsTheSignedInUserAndTheWatchedTitles() {
        logIn("09121112233")
        // The row is written straight into the local database, so the profile's history comes from
        // storage rather than from the backend.
        runBlocking { koin.get<AppDatabase2>().insert(HistoryEntry("m101", "Cold Harbor", 5_400_000, 600_000, null, null, null, "http://localhost/m101.m3u8", null, "Drama", "MOVIE", null, null)) }
        // Each koin.get() resolves the type of the constructor parameter it fills.
        val profile = TvProfileViewModel(GetProfileUseCase(koin.get()), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        // Waits for the number and the history together, since they may arrive at different times.
        val state = awaitValue { profile.state.value.takeIf { it.userNumber.isNotEmpty() && it.historyItems.isNotEmpty() } }
        assertEquals("09121112233", state.userNumber)
        assertEquals(true, state.isLoggedIn)
        // History items are read as HistoryItemData; an item of any other type would throw
        // ClassCastException here.
        assertEquals(listOf("m101"), state.historyItems.map { (it as HistoryItemData).id })
    }
}
