/*
 * Logs a user in, adds m102 to the watch list from MovieBottomSheetViewModel, then reads
 * PlaylistViewModel's list. It then walks the same path through MainActivity's bottom bar to the
 * title's page. A second case checks that a logged-out user's playlist state is NotLoggedInState.
 */
package com.pelnomex.app.ui_playlist

import app.results.ResultList
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.ui_home.HomeScreenData
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheetViewModel
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import favorite.ui.FavoriteScreenItem
import model.LoadedContent
import model.ToggleWatchListIntent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelnomex.app.AppDriver
import com.pelnomex.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import results.NotLoggedInState

/** The wish list: a title added from the quick-view sheet shows on the playlist screen and opens its page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WishListJobTest : AppJobTest() {
    @Test
    fun titleAddedFromTheSheetShowsInThePlaylist() {
        logIn("09121112233")
        val sheet = koin.get<MovieBottomSheetViewModel> { parametersOf("m102", HomeScreenData.HomeContentType.MOVIE) }
        // The toggle is sent only after the sheet's content has loaded.
        awaitValue { sheet.state.value.contentState.content as? LoadedContent }
        sheet.onIntent(ToggleWatchListIntent(true))
        // Gives the toggle's request time to reach the backend before a new playlist view model
        // loads the list.
        settle(1500)
        val playlist = koin.get<PlaylistViewModel>()
        val items = awaitValue {
            (playlist.state.value.contentState.state as? ResultList)?.items?.filterIsInstance<FavoriteScreenItem>()?.takeIf { it.isNotEmpty() }
        }
        // Exactly m102, so the list holds only what the sheet added.
        assertEquals(listOf("m102"), items.map { it.id })

        // From the start: the profile tab (the bottom bar's last), its bookmarks, the title's page.
        val app = AppDriver().open(MainActivity::class.java)
        app.waitFor("بندر سرد")
        // The tab has no text to click, so the last node with the Tab role has its OnClick action
        // invoked directly.
        app.nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
        app.click("نشان شده\u200cها")
        // The only bookmark is m102, so its list entry is clicked, and The Last Train on the
        // opened page confirms it is the right page.
        assertTrue(app.texts().toString(), app.waitFor("آخرین قطار"))
        app.click("آخرین قطار")
        assertTrue(app.texts().toString(), app.waitFor("The Last Train"))
    }

    @Test
    fun loggedOutPlaylistAsksToLogIn() {
        val playlist = koin.get<PlaylistViewModel>()
        // NotLoggedInState is compared by equality as a single object, with nothing else to check.
        awaitValue { playlist.state.value.contentState.state.takeIf { it == NotLoggedInState } }
    }
}
