package com.pelnomex.app.ui_login.verification_code

import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginStatus
import com.pelnomex.app.ui_login.composable.VerificationError
import otp.EventBus
import otp.SmsModel
import result.UnknownFailure
import retrofit2.HttpException
import ui.events.VerificationResult
import java.io.IOException

/**
 * Verifies the phone code (v2/users/verify). On success the token and IsUserLoggedIn are saved with
 * the number and name the account holds, and the host is told to go on; a refused code shows the
 * invalid-code error, a failed request the network error.
 */
internal suspend fun VerificationViewModel.submitPhoneCode() {
    try {
        val envelope = repository.verifyCode(number, state.value.token, state.value.code)
        val token = envelope.data
        if (!envelope.isSuccessful() || token == null) {
            state.value = state.value.copy(isLoading = false, error = VerificationError.Invalid)
            reportOpenLogin(OpenLoginStatus.ERROR_OTP)
            return
        }
        router.saveToken(token.token)
        utils.saveBoolean("IsUserLoggedIn", true)
        utils.saveString("ProfileMobileNumber", token.userProfile.mobile)
        utils.saveString("ProfileFullName", token.userProfile.name.orEmpty())
        state.value = state.value.copy(isLoading = false)
        reportOpenLogin(OpenLoginStatus.SUCCESS)
        sendAction(VerificationSideEffect.NavigateToProfile(token.userProfile.name))
    } catch (e: HttpException) {
        state.value = state.value.copy(isLoading = false, error = VerificationError.Invalid)
        reportOpenLogin(OpenLoginStatus.ERROR_OTP)
    } catch (e: Exception) {
        state.value = state.value.copy(isLoading = false, error = VerificationError.Network)
    }
}

/**
 * Verifies the parental-control code for the chosen age rating; on success the rating is kept as
 * the new parental-control code.
 */
internal suspend fun VerificationViewModel.submitParentalCode() {
    val result = repository.validateParentalControlOTP(state.value.code, parentalCode)
    if (result.isSuccessful) {
        utils.saveInt("ParentalControlCode", parentalCode)
        state.value = state.value.copy(isLoading = false)
        sendAction(VerificationSideEffect.ParentalOTPIsDone)
    } else {
        val error = result.error
        val network = error is UnknownFailure && error.exception is IOException
        state.value = state.value.copy(
            isLoading = false,
            error = if (network) VerificationError.Network else VerificationError.Invalid
        )
    }
}

/** Sends the number again; the new token replaces the old one and the timer starts over. */
internal suspend fun VerificationViewModel.resendPhoneCode() {
    try {
        val envelope = repository.sendMobileNumber(number)
        envelope.data?.token?.let { state.value = state.value.copy(token = it, code = "", error = VerificationError.None) }
        setTimer(timeoutMillis)
    } catch (e: Exception) {
        state.value = state.value.copy(error = VerificationError.Network)
    }
}

/** Hands each SMS the SMS Retriever delivers to the screen as a [VerificationResult]. */
internal suspend fun VerificationViewModel.collectSms() {
    EventBus.subscribe<SmsModel>().collect { onIntent(VerificationResult(it.extracted)) }
}
