/*
 * After a successful login, sends the success event, reports the login origin, then closes the
 * screen.
 */
package com.pelnomex.app.tvlogin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvLoginViewModel.onLoginSucceeded() {

    viewModelScope.launch {
        loginRepository.sendEventLoginSuccess()

        reportLoginState()

        sendAction(TvLoginEvent.CloseLogin)
    }

}
