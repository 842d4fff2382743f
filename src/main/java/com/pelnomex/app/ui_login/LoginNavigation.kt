package com.pelnomex.app.ui_login

import android.content.Intent
import androidx.compose.runtime.Composable
import com.pelnomex.app.ui_login.enter_number.EnterNumberScreen
import com.pelnomex.app.ui_login.verification_code.VerificationScreen
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import login.ChangeScreen
import login.RefreshIntent
import login.ShowVerification
import login.SubmitIntent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The login's two steps. The number step hands the number and its register token to the code
 * step; the code step is keyed on them, so a new number gets a fresh code screen. Back from the
 * code step edits the number, unless the login came straight to it for a parental-control code.
 * The app holds no address of the privacy policy, so its link opens nothing.
 */
@Composable
fun LoginNavigation(onClickBack: () -> Unit, deferredAction: (Intent) -> Unit, viewModel: LoginViewModel) {
    val state = viewModel.state.value
    when (state.screenState) {
        ScreenState.EnterNumber -> EnterNumberScreen(
            onSubmitClick = { number, token, isRepeatNumber ->
                viewModel.onIntent(ShowVerification(number, token, isRepeatNumber))
            },
            onPrivacyAndPolicyClick = {},
            onBackClick = onClickBack,
        )

        ScreenState.Verify -> VerificationScreen(
            token = state.code,
            phoneNumber = state.phone,
            parentalCode = state.attempts,
            viewModel = koinViewModel<VerificationViewModel>(key = "verify:${state.attempts}:${state.phone}:${state.code}") {
                parametersOf(state.attempts, state.phone, state.code)
            },
            openProfile = { viewModel.onIntent(SubmitIntent) },
            onBack = {
                if (state.attempts == -1) viewModel.onIntent(ChangeScreen(ScreenState.EnterNumber)) else onClickBack()
            },
            parentalOtpDone = { viewModel.onIntent(RefreshIntent) },
        )
    }
}
