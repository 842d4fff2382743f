/*
 * Keeps the entered number in EnterNumberViewState and handles the two screen intents.
 * OnChangeNumber only stores the text. SubmitNumber sends the normalized number through the
 * repository when the stored text is 11 characters long. On success it records the OTP-sent event
 * and emits OpenVerificationScreen with the returned token. Any other outcome records a login
 * failure.
 */
package com.pelnomex.app.tvlogin.screens.enterNumber

import analytics2.AnalyticsTracker
import app.errors.ActionIntent
import app.text.DigitNormalizer
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import enternumber.EnterNumberAction
import enternumber.EnterNumberViewState
import enternumber.OnChangeNumber
import enternumber.OpenVerificationScreen
import enternumber.SubmitNumber
import kotlinx.coroutines.launch
import app.errors.UiIntent
import login.LoginRepository
import retrofit2.HttpException
import app.pelnomex.support.ConnectivityUtils

class EnterNumberViewModel(
    private val loginRepository: LoginRepository,
    private val navigator: AnalyticsTracker
) : MviViewModel<UiIntent, EnterNumberViewState, ActionIntent>() {


    /**
     * The state starts with an empty number, so SubmitNumber does nothing until text is entered.
     */
    override fun createReducer() = EnterNumberViewState("")

    override fun onIntent(intent: UiIntent) {
        // Every intent is cast to EnterNumberAction before the branch is chosen.
        when (val action = intent as EnterNumberAction) {
            is OnChangeNumber -> {
                // The value is stored as given, with no filtering. Length is checked only at
                // submit time.
                state.value = state.value.copy( number = action.value)

            }
            SubmitNumber -> {
                // The length is checked on the raw text, before normalization. For example, 11
                // characters submits, while 10 silently does nothing and tracks no failure.
                if (state.value.number.length == 11) {
                    viewModelScope.launch {
                        try {

                            val formattedNumber = DigitNormalizer
                                .normalizeDigits(state.value.number)

                            val env = (loginRepository as LoginRepositoryImpl)
                                .sendMobileNumber(formattedNumber)
                            // Only this branch emits an action. Failures change no state, so the
                            // user can submit again.
                            if (env.isSuccessful()) {
                                navigator.trackLoginOtpSend()
                                sendAction(OpenVerificationScreen(env.data!!.token))
                            } else {
                                navigator.trackLoginFailure()
                            }
                        } catch (e: HttpException) {
                            // HTTP errors and any other exception are both tracked the same way as
                            // an unsuccessful response.
                            navigator.trackLoginFailure()
                        } catch (e: Exception) {
                            navigator.trackLoginFailure()
                        }
                    }
                }


            }



        }
    }

}
