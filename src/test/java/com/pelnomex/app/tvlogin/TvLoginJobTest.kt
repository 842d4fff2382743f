package com.pelnomex.app.tvlogin

import app.prefs.AppPreferences
import app.ui.composables.OnCodeInputChange
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** TV login: the TV shows a code, the logged-in phone enters it on its scanner, the TV gets its own session. */
class TvLoginJobTest : AppJobTest() {
    @Test
    fun codeEnteredOnThePhoneLogsTheTvIn() {
        logIn("09124445566")
        val prefs = koin.get<AppPreferences>()
        val phoneToken = prefs.prefs.getString("user_token", null)!!
        val tv = koin.get<MainLoginViewModel>()
        val code = awaitValue { tv.state.value.code.takeIf { it.isNotEmpty() } }
        koin.get<ScannerViewModel>().onIntent(OnCodeInputChange(code))
        settle(1000)
        // The phone's session leaves the shared preferences; the TV's poll writes its own.
        prefs.prefs.edit().remove("user_token").commit()
        val tvToken = awaitValue { prefs.prefs.getString("user_token", null) }
        assertNotEquals(phoneToken, tvToken)
    }
}
