/*
 * Exercises AccountDetailViewModel, ProfileViewModel and the start of MainActivity against
 * BackendStub, reading results back through PelnomexPreferencesImpl. Saving edits with a session
 * stores the name and e-mail and emits CloseEvent; without one, it emits ShowError and no
 * CloseEvent. Logout from the profile shows on the backend and empties the stored number. Opening
 * the app replaces a stale local name with the one on the server.
 */
package com.pelnomex.app.ui_profile

import account.OnSaveClick
import app.account.CloseEvent
import app.account.OnEmailChange
import app.account.OnFullNameChange
import app.account.ShowError
import app.profile.event.OnDialogResult
import app.profile.ProfileUpdater
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test

/** The account: the profile fetched at the start, the name and e-mail edited, logout from the profile menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountJobTest : AppJobTest() {
    @Test
    fun editedNameAndEmailAreSavedAndTheScreenCloses() {
        logIn("09125550000")
        val (screen, actions) = accountScreen()
        screen.onIntent(OnFullNameChange("سارا نوری"))
        screen.onIntent(OnEmailChange("sara@mail.example"))
        screen.onIntent(OnSaveClick)
        awaitValue { actions.firstOrNull { it == CloseEvent } }
        // Read from the preferences, not the screen's state, so the save is checked where it
        // persists.
        assertEquals("سارا نوری", stored("ProfileFullName"))
        assertEquals("sara@mail.example", stored("ProfileEmail"))
    }

    @Test
    fun savingLoggedOutShowsAnErrorAndStaysOpen() {
        val (screen, actions) = accountScreen()
        screen.onIntent(OnFullNameChange("سارا نوری"))
        screen.onIntent(OnSaveClick)
        awaitValue { actions.filterIsInstance<ShowError>().firstOrNull() }
        // Checked once ShowError has arrived, so the save has already ended in an error and not in
        // closing.
        assertEquals(false, actions.contains(CloseEvent))
    }

    @Test
    fun logoutFromTheProfileEndsTheSession() {
        logIn("09125550001")
        val profile = koin.get<ProfileViewModel>()
        // true answers the logout dialog with a yes, which sends the logout request.
        profile.onIntent(OnDialogResult(true))
        awaitValue { BackendStub.log.lastOrNull { it == "Logout 09125550001" } }
        // The number is emptied rather than removed: the takeIf needs an empty string, and a null
        // keeps the wait going.
        awaitValue { stored("ProfileMobileNumber")?.takeIf { it.isEmpty() } }
        // The screen is gone with the test: its work ends, as when its store clears it.
        profile.viewModelScope.cancel()
    }

    @Test
    fun startFetchesTheSignedInUsersProfile() {
        logIn("09125550003")
        // The user's name on the server, and an older one on the device.
        runBlocking { koin.get<ProfileUpdater>().updateProfile("لیلا صادقی", "leila@mail.example") }
        val save = CoroutineScope(Dispatchers.IO).async { koin.get<PelnomexPreferencesImpl>().saveString("ProfileFullName", "old") }
        // Waits for the local write to finish before the app opens, so it cannot land after the
        // fetch and overwrite it.
        awaitValue { save.takeIf { it.isCompleted } }
        AppDriver().open(MainActivity::class.java)
        awaitValue { stored("ProfileFullName")?.takeIf { it == "لیلا صادقی" } }
        assertEquals("leila@mail.example", stored("ProfileEmail"))
    }

    /**
     * Returns the screen together with the list its actions are recorded into, taken before any
     * intent is sent.
     */
    private fun accountScreen(): Pair<AccountDetailViewModel, List<Any>> =
        koin.get<AccountDetailViewModel>().let { screen -> screen to actionsOf(screen) }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun stored(key: String): String? {
        val read = CoroutineScope(Dispatchers.IO).async { koin.get<PelnomexPreferencesImpl>().observeString(key).first() }
        return awaitValue { read.takeIf { it.isCompleted } }.getCompleted()
    }
}
