/*
 * Polls for a TV login token every 3 seconds using the code currently held in the view model
 * state, with no retry limit. Once a non-empty token arrives, it records a QR login, sends an
 * analytics event, stores the token and logged-in flag, fetches the profile, and stores its
 * mobile, name and email. It then emits a ProfileState2 action carrying the name. The code must
 * already be in state before this runs, since each pass reads it from there.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import android.util.Log
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import ir.dorravo.analytics.MetrixAnalytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import loginstate.ProfileState2

suspend fun checkToken(
    viewModel: MainLoginViewModel
) {
    val success = Ref.BooleanRef()
    while (!success.element) {
        // The code is re-read on every pass, so the request always uses whatever code the state
        // holds at that moment.
        val code = viewModel.state.value.code
        val data = (viewModel.loginRepository as LoginRepositoryImpl).getTvToken(code)
        val token = data.data?.token
        // A null or empty token means the code is not confirmed yet, so the loop only waits 3
        // seconds and asks again.
        if (!token.isNullOrEmpty()) {
            viewModel.authRepository.logLoginFrom(from = "QR")

            //EVENT_ANALYTIC
            val eventAttribute = HashMap<String, Any>()
            eventAttribute["QrSuccessful"] = ""
            MetrixAnalytics.newEventByName("Profile-Login-App", eventAttribute)
            delay(1000)
            // Setting the flag here ends the loop only after the rest of this block and the
            // trailing 3-second delay have run.
            success .element = true
            Log.i(viewModel.tag, "checkToken: token received")
            viewModel.appPreferences.saveToken(token)
            viewModel.appUtils.saveBoolean(key = "IsUserLoggedIn", value = true)
            val profile = (viewModel.loginRepository as LoginRepositoryImpl).getProfile()
            // Missing profile fields are saved as an empty string, so any value stored under the
            // same key earlier is overwritten rather than kept.
            if (profile.data?.data?.mobile!=null){
                profile.data?.data?.mobile?.let {
                    viewModel.appUtils.saveString(key = "ProfileMobileNumber", value = it)
                }
            }
            else{
                viewModel.appUtils.saveString(key = "ProfileMobileNumber", value = "")
            }
            if (profile.data?.data?.name!=null){
                profile.data?.data?.name?.let {
                    viewModel.appUtils.saveString(key = "ProfileFullName", value = it)
                }

            }
            else{
                viewModel.appUtils.saveString(key = "ProfileFullName", value ="")
            }
            if (profile.data?.data?.email!=null){
                profile.data?.data?.email?.let {
                    viewModel.appUtils.saveString(key = "ProfileEmail", value = it)
                }
            }
            else{
                viewModel.appUtils.saveString(key = "ProfileEmail", value = "")
            }
            // The name falls back to an empty string, matching what was saved under
            // ProfileFullName.
            viewModel.sendAction(ProfileState2(profile.data?.data?.name?:""))

        }
        delay(3000)

    }

}
