package com.pelnomex.app.ui_login

import app.prefs.AppPreferences
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_login.composable.VerificationError
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.stubs.BackendStub
import enternumber.OnSubmitClick
import events.OnCodeChanged
import events.SubmitCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import r3.OnChangeNumber

/** Login: the number asks the backend for a code, the code from its log logs the user in. */
class LoginJobTest : AppJobTest() {
    private fun requestCode(number: String): String {
        val enter = koin.get<EnterNumberViewModel>()
        enter.onIntent(OnChangeNumber(number))
        enter.onIntent(OnSubmitClick)
        return awaitValue { enter.state.value.lastToken.takeIf { it.isNotEmpty() } }
    }

    private fun verify(number: String, key: String, code: String): VerificationViewModel {
        val screen = koin.get<VerificationViewModel> { parametersOf(-1, number, key) }
        screen.onIntent(OnCodeChanged(code))
        screen.onIntent(SubmitCode)
        awaitValue { screen.state.value.takeIf { !it.isLoading } }
        return screen
    }

    @Test
    fun codeFromTheBackendsLogLogsTheUserIn() {
        val key = requestCode("09121234567")
        val code = BackendStub.log.last { it.startsWith("OTP for 09121234567: ") }.substringAfterLast(' ')
        verify("09121234567", key, code)
        val prefs = koin.get<PelnomexPreferencesImpl>()
        assertTrue(runBlocking { prefs.observeValue("IsUserLoggedIn").first() })
        assertEquals("09121234567", runBlocking { prefs.observeString("ProfileMobileNumber").first() })
        assertTrue(koin.get<AppPreferences>().prefs.getString("user_token", "").orEmpty().isNotEmpty())
    }

    @Test
    fun wrongCodeShowsInvalidAndKeepsTheUserOut() {
        val key = requestCode("09127654321")
        val screen = verify("09127654321", key, "00000")
        assertEquals(VerificationError.Invalid, screen.state.value.error)
        assertEquals(false, runBlocking { koin.get<PelnomexPreferencesImpl>().observeValue("IsUserLoggedIn").first() })
    }
}
