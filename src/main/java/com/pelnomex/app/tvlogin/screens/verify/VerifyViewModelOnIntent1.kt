/*
 * Checks the entered code against the number and token held in state. On success it saves the
 * token, the logged-in flag and profile fields, then emits LoginSucceeded with the full name. A
 * failed result or any thrown exception records a login failure and emits VerifyFailed.
 */
package com.pelnomex.app.tvlogin.screens.verify

import android.util.Log
import com.pelnomex.app.api_pelnomex.entity.Token
import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import contract.LoginSucceeded
import contract.VerifyFailed
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.delay

internal suspend fun VerifyViewModel.verifyOtp() {
    try {
        val st = state.value
        val authResult = repository.verifyCode(st.number, st.token, st.code)
        Log.i("TAG", "verify response: ${authResult.isSuccessful()}")

        if (!authResult.isSuccessful()) {
            authRepository.trackLoginFailure()
            sendAction(VerifyFailed)
            return
        }
        networkApi.logLoginFrom("OTP")

        // Track analytics
        MetrixAnalytics.newEventByName(
            "Profile-Login-App",
            hashMapOf("SuccessfulLogin" to "")
        )

        // Suspends one second after the success analytics and before anything is saved.
        delay(1_000)
        // If the data is not a Token, this cast throws, and the catch below turns that into
        // VerifyFailed.
        val tokenData = authResult.data as Token
        // Save token and set login state
        clock.saveToken(tokenData.token)
        helper.saveBoolean("IsUserLoggedIn", true)

        // Fetch user profile data
        val profileResult = repository.getProfile()
        val profileData = profileResult.data as GetProfileModel?

        // Extract user info with fallbacks
        val mobile = profileData?.data?.mobile?.takeIf { it.isNotEmpty() } ?: tokenData.userProfile.mobile
        val fullName = profileData?.data?.name?.takeIf { it.isNotEmpty() } ?: tokenData.userProfile.name ?: ""
        val email = profileData?.data?.email ?: ""

        // Save user data
        helper.saveString("ProfileMobileNumber", mobile)
        helper.saveString("ProfileFullName", fullName)
        helper.saveString("ProfileEmail", email)
        sendAction(LoginSucceeded(fullName))

    } catch(ex: Exception) {
        Log.e("TAG", "verify error: ${ex.message}", ex)
        authRepository.trackLoginFailure()
        sendAction(VerifyFailed)
    }
}
