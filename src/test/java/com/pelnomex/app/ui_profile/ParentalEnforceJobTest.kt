/*
 * Writes ParentalControlCode through PelnomexPreferencesImpl and watches SharedViewModel's state
 * and BackendStub.log react. Code 3 turns isParentalControlActive on. Code 0 turns it off, logs
 * the user out on the backend, and clears user_token from the device.
 */
package com.pelnomex.app.ui_profile

import app.prefs.AppPreferences
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.stubs.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import app.ui.compose2.SharedViewState

/** Parental control enforced: a set code marks it active; code 0 logs the user out once, on the backend and on the device. */
class ParentalEnforceJobTest : AppJobTest() {
    @Test
    fun codeZeroLogsOut() {
        val number = "09126667788"
        logIn(number)
        val prefs = koin.get<PelnomexPreferencesImpl>()
        val shared = koin.get<SharedViewModel>()
        fun active() = (shared.state.value as SharedViewState).isParentalControlActive
        // The save runs in its own scope on the main dispatcher, so the test goes on and waits for
        // the shared state to change.
        CoroutineScope(Dispatchers.Main).launch { prefs.saveInt("ParentalControlCode", 3) }
        awaitValue { active().takeIf { it } }
        CoroutineScope(Dispatchers.Main).launch { prefs.saveInt("ParentalControlCode", 0) }
        awaitValue { BackendStub.log.lastOrNull { it == "Logout $number" } }
        awaitValue { (!active()).takeIf { it } }
        assertNull(koin.get<AppPreferences>().prefs.getString("user_token", null))
        // There is exactly one logout line for the number, so setting code 0 sent a single logout.
        assertEquals(1, BackendStub.log.count { it == "Logout $number" })
    }
}
