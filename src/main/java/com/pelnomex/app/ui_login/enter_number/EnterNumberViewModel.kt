/*
 * Holds the number-entry state and maps intents to state changes, background work or one-off
 * actions. Editing the number clears any error. Submitting sets isLoading and launches the
 * request, unless the number equals lastNumberEntered; in that case it emits
 * OpenVerificationScreen with the stored token and isRepeatNumber true. Back presses are reported
 * in a coroutine.
 */
package com.pelnomex.app.ui_login.enter_number

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginStatus
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.ui_login.OpenLoginType
import com.pelnomex.app.ui_login.composable.EnterNumberError
import r3.EnterNumberEvent
import r3.ViewState as EnterNumberViewState
import enternumber.OnBackClick
import r3.OnChangeNumber
import enternumber.OnPrivacyAndPolicyClick
import enternumber.OnSubmitClick
import r3.OpenVerificationScreen
import r3.ScreenEvent
import kotlinx.coroutines.launch
import login.LoginRepository
import analytics2.AnalyticsTracker

class EnterNumberViewModel(
    internal val repository: LoginRepository,
    internal val metricaDiscovery: DiscoveryReporterRepositoryImpl,
    private val preferences: AnalyticsTracker,
) : MviViewModel<EnterNumberEvent, EnterNumberViewState, ScreenEvent>() {

    val openLoginType = OpenLoginType.Profile

    /**
     * Positional arguments follow the ViewState constructor order, so reordering its fields
     * changes what these values mean.
     */
    override fun createReducer() = EnterNumberViewState("", EnterNumberError.None, null, "", false)

    override fun onIntent(intent: EnterNumberEvent) {
        when (intent) {
            is OnChangeNumber -> {
                state.value = state.value.copy(
                    number = intent.value,
                    hasError = EnterNumberError.None
                )
            }

            is OnPrivacyAndPolicyClick -> sendAction(ScreenEvent.PrivacyAndPolicy)

            is OnSubmitClick -> {
                // isLoading is set synchronously before the launch, so a second click in the same
                // frame also stops here; nothing in this class clears it.
                if (state.value.isLoading) return
                // A network request is made only for a number that differs from lastNumberEntered.
                if (state.value.number != state.value.lastNumberEntered) {
                    state.value = state.value.copy(isLoading = true)
                    viewModelScope.launch {
                        enterNumberOnIntent(
                            viewModel = this@EnterNumberViewModel
                        )
                    }
                } else {
                    // The same number was already submitted: reuse its token
                    sendAction(
                        OpenVerificationScreen(
                            token = state.value.lastToken,
                            isRepeatNumber = true
                        )
                    )
                }
            }

            // OnBackClick is matched as an object, not with is.
            OnBackClick -> reportLoginState(OpenLoginStatus.BACK)
        }
    }

    /**
     * The caller does not wait for the report; the status goes to enterNumberReportLoginState.
     */
    fun reportLoginState(typeBack: OpenLoginStatus) {
        viewModelScope.launch {
            enterNumberReportLoginState(
                viewModel = this@EnterNumberViewModel,
                typeBack = typeBack
            )
        }
    }
}
