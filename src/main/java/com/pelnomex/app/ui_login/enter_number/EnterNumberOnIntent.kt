package com.pelnomex.app.ui_login.enter_number

import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginFrom
import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginStatus
import com.pelnomex.app.ui_login.OpenLoginType
import com.pelnomex.app.ui_login.composable.EnterNumberError
import r3.OpenVerificationScreen
import retrofit2.HttpException

/**
 * Sends the entered number (v2/users/register). On success the number and the returned token are
 * kept, so the same number is not sent twice, and the verification screen opens; a refused number
 * shows the invalid-number error, a failed request the network error.
 */
internal suspend fun enterNumberOnIntent(viewModel: EnterNumberViewModel) {
    val number = viewModel.state.value.number
    try {
        val envelope = viewModel.repository.sendMobileNumber(number)
        val token = envelope.data?.token
        if (envelope.isSuccessful() && token != null) {
            viewModel.state.value = viewModel.state.value.copy(
                isLoading = false,
                lastNumberEntered = number,
                lastToken = token
            )
            viewModel.sendAction(OpenVerificationScreen(token = token, isRepeatNumber = false))
        } else {
            viewModel.state.value = viewModel.state.value.copy(isLoading = false, hasError = EnterNumberError.Invalid)
            enterNumberReportLoginState(viewModel, OpenLoginStatus.ERROR_NUMBER)
        }
    } catch (e: HttpException) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false, hasError = EnterNumberError.Invalid)
        enterNumberReportLoginState(viewModel, OpenLoginStatus.ERROR_NUMBER)
    } catch (e: Exception) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false, hasError = EnterNumberError.Network)
    }
}

/** Reports the open-login status for the screen the login was opened from. */
internal suspend fun enterNumberReportLoginState(viewModel: EnterNumberViewModel, typeBack: OpenLoginStatus) {
    when (viewModel.openLoginType) {
        OpenLoginType.Profile -> viewModel.metricaDiscovery.reportOpenLogin(OpenLoginFrom.PROFILE.value, typeBack)
        OpenLoginType.Program -> viewModel.metricaDiscovery.reportOpenLogin(OpenLoginFrom.PROGRAM_DETAIL.value, typeBack, "")
        OpenLoginType.Playlist -> viewModel.metricaDiscovery.reportOpenLogin(OpenLoginFrom.PLAYLIST.value, typeBack)
        else -> Unit
    }
}
