package com.pelnomex.app.ui_playlist

import app.results.ResultList
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_home.HomeScreenData
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheetViewModel
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import favorite.ui.FavoriteScreenItem
import model.LoadedContent
import model.ToggleWatchListIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import results.NotLoggedInState

/** The wish list: a title added from the quick-view sheet shows on the playlist screen. */
class WishListJobTest : AppJobTest() {
    @Test
    fun titleAddedFromTheSheetShowsInThePlaylist() {
        logIn("09121112233")
        val sheet = koin.get<MovieBottomSheetViewModel> { parametersOf("m102", HomeScreenData.HomeContentType.MOVIE) }
        awaitValue { sheet.state.value.contentState.content as? LoadedContent }
        sheet.onIntent(ToggleWatchListIntent(true))
        settle(1500)
        val playlist = koin.get<PlaylistViewModel>()
        val items = awaitValue {
            (playlist.state.value.contentState.state as? ResultList)?.items?.filterIsInstance<FavoriteScreenItem>()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("m102"), items.map { it.id })
    }

    @Test
    fun loggedOutPlaylistAsksToLogIn() {
        val playlist = koin.get<PlaylistViewModel>()
        awaitValue { playlist.state.value.contentState.state.takeIf { it == NotLoggedInState } }
    }
}
