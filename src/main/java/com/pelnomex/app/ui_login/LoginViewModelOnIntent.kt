package com.pelnomex.app.ui_login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.LoginState

/**
 * After the phone code was accepted: the account's profile tells a new user (no name yet), who
 * goes to the profile input while the login closes; a user who came for parental control goes to
 * the age-rating screen; anyone else returns to the caller. A failed profile request counts as a
 * known user, since the login itself succeeded.
 */
fun LoginViewModel.submitLogin(): Job = viewModelScope.launch {
    val profile = try {
        repository.fetchProfile().data
    } catch (e: Exception) {
        null
    }
    val current = state.value
    val isNewUser = profile != null && profile.fullName.isNullOrBlank()
    when {
        isNewUser -> {
            sendAction(LoginState.LaunchScreenOnSuccess(isNewUser = true, selectedCode = current.attempts))
            sendAction(finishOnSuccess(current))
        }
        current.openType == OpenLoginType.ParentalControl ->
            sendAction(LoginState.LaunchScreenOnSuccess(isNewUser = false, selectedCode = current.attempts))
        else -> sendAction(finishOnSuccess(current))
    }
}

/** After the parental-control code was accepted: the login returns to its caller. */
fun LoginViewModel.refreshLogin(): Job = viewModelScope.launch {
    sendAction(finishOnSuccess(state.value))
}

private fun finishOnSuccess(state: LoginState) = LoginState.FinishActivityOnSuccess(
    movieId = state.extras?.movieId.orEmpty(),
    fileInfo = state.extras?.movieTitle.orEmpty(),
    action = state.extras?.action.orEmpty(),
    episodeId = state.extras?.episodeId.orEmpty(),
    type = state.openType.name,
    selectedCode = state.attempts,
)
