/*
 * Checks the two ways a TV logs in. In the first, a phone logged in through logIn enters the code
 * shown by MainLoginViewModel into ScannerViewModel, and the test waits for a new user_token in
 * the shared preferences. In the second, the TV's enter-number view model submits a number, and
 * the one-time code read back from BackendStub.log is handed to VerifyViewModel.
 */
package com.pelnomex.app.tvlogin

import app.prefs.AppPreferences
import app.ui.composables.OnCodeInputChange
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import app.verify.OnCodeChangeEvent
import com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberViewModel as TvEnterNumberViewModel
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel
import com.pelnomex.stubs.BackendStub
import enternumber.OnChangeNumber
import enternumber.OpenVerificationScreen
import enternumber.SubmitNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.koin.core.parameter.parametersOf
import org.junit.Test

/** TV login: by a code that the logged-in phone enters on its scanner, and by the number and its one-time code. */
class TvLoginJobTest : AppJobTest() {
    @Test
    fun codeEnteredOnThePhoneLogsTheTvIn() {
        logIn("09124445566")
        val prefs = koin.get<AppPreferences>()
        // Kept to show afterwards that the TV received a token of its own, not the phone's.
        val phoneToken = prefs.prefs.getString("user_token", null)!!
        val tv = koin.get<MainLoginViewModel>()
        // The code starts out empty; the takeIf holds the wait until the TV has one to show.
        val code = awaitValue { tv.state.value.code.takeIf { it.isNotEmpty() } }
        koin.get<ScannerViewModel>().onIntent(OnCodeInputChange(code))
        // Gives the phone's confirmation time to be handled before its token is removed below.
        settle(1000)
        // The phone's session leaves the shared preferences; the TV's poll writes its own.
        prefs.prefs.edit().remove("user_token").commit()
        // commit(), not apply(), writes the removal synchronously, so any token read here was
        // written after it.
        val tvToken = awaitValue { prefs.prefs.getString("user_token", null) }
        assertNotEquals(phoneToken, tvToken)
    }

    @Test
    fun numberAndItsCodeLogTheTvIn() {
        val enter = koin.get<TvEnterNumberViewModel>()
        val actions = actionsOf(enter)
        // A number short of 11 digits is not sent.
        enter.onIntent(OnChangeNumber("0912777"))
        // This first submit, with 7 digits, adds no OTP line to the log, which the count of
        // exactly 1 below confirms.
        enter.onIntent(SubmitNumber)
        enter.onIntent(OnChangeNumber("09127770000"))
        enter.onIntent(SubmitNumber)
        // The event carries the token that VerifyViewModel needs together with the number.
        val token = awaitValue { actions.filterIsInstance<OpenVerificationScreen>().firstOrNull() }.token
        assertEquals(1, BackendStub.log.count { it.startsWith("OTP for") })
        val verify = koin.get<VerifyViewModel> { parametersOf("09127770000", token) }
        // The code is the last word of the backend's most recent "OTP for 09127770000: " line.
        verify.onIntent(OnCodeChangeEvent(BackendStub.log.last { it.startsWith("OTP for 09127770000: ") }.substringAfterLast(' ')))
        // The case passes once the backend logs a login for this number.
        awaitValue { BackendStub.log.lastOrNull { it == "Login 09127770000" } }
    }
}
