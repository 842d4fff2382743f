package com.pelnomex.app.ui_profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.profile.event.OnItemClick
import app.profile.event.OpenLoginForParentalControl
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.ui_login.composable.VerificationError
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.stubs.BackendStub
import events.OnCodeChanged
import events.SubmitCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import profileevent.OnSelectParentalControl

/** Parental control: an age rating picked on the profile sheet, confirmed with the code sent for it; a wrong code refused. */
class ParentalControlJobTest : AppJobTest() {
    @Test
    fun pickedRatingIsSetWithItsCode() {
        val number = "09123334455"
        logIn(number)
        val profile = koin.get<ProfileViewModel>()
        val ratings = awaitValue { profile.state.value.bottomSheetState.data.parentalControl.items.takeIf { it.size > 1 } }
        var opened: OpenLoginForParentalControl? = null
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            profile.actions.collect { if (it is OpenLoginForParentalControl) opened = it }
        }
        profile.onIntent(OnItemClick(1))
        // The device reports a network with internet access, as a connected phone does.
        val connectivity = koin.get<Context>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        profile.onIntent(OnSelectParentalControl)
        val code = awaitValue { opened }.selectedCode
        assertEquals(ratings[1].id, code)

        val verification = koin.get<VerificationViewModel> { parametersOf(code, number, "") }
        val otp = awaitValue { BackendStub.log.lastOrNull { it.startsWith("Parental OTP for $number: ") } }.substringAfterLast(' ')
        verification.onIntent(OnCodeChanged(if (otp == "00000") "11111" else "00000"))
        verification.onIntent(SubmitCode)
        awaitValue { verification.state.value.error.takeIf { it == VerificationError.Invalid } }
        verification.onIntent(OnCodeChanged(otp))
        verification.onIntent(SubmitCode)
        val prefs = koin.get<PelnomexPreferencesImpl>()
        awaitValue { runBlocking { prefs.observeParentalControlCode().first() }.takeIf { it == code } }
    }
}
