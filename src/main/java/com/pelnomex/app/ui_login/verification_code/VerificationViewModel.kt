/*
 * Runs the verification-code flow as an MVI view model. UI intents update the state, submit or
 * resend codes, and send navigation actions. A parentalCode of -1 selects the phone path, which
 * seeds the token into the state. Any other value selects the parental-control path, which sends a
 * parental control request from init and again on every resend. Init starts a countdown that
 * lowers state.timeout by one second per tick through OnChangeTimer intents, then launches
 * collectSms.
 */
package com.pelnomex.app.ui_login.verification_code

import analytics2.AnalyticsTracker
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginFrom
import com.pelnomex.app.analytics.newMetrica.discovery.OpenLoginStatus
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.AppUtils
import com.pelnomex.app.ui_login.OpenLoginType
import com.pelnomex.app.ui_login.composable.VerificationError
import events.ExitScreen
import events.OnBackClick
import ui.events.OnChangeTimer
import events.OnCodeChanged
import events.ResendCode
import events.SubmitCode
import events.VerificationIntent
import ui.events.VerificationResult
import ui.events.VerificationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginRepository
import app.prefs.AppPreferences
import app.errors.ActionIntent

class VerificationViewModel(
    internal val repository: LoginRepository,
    internal val router: AppPreferences,
    internal val utils: AppUtils,
    private val analytics: DiscoveryReporterRepositoryImpl,
    private val savedStateHandle: AnalyticsTracker,
    internal val parentalCode: Int,
    internal val number: String,
    token: String
) : MviViewModel<VerificationIntent, VerificationState, ActionIntent>() {
    private var timerJob: Job? = null

    private val openLoginType: OpenLoginType = OpenLoginType.Profile
    internal val timeoutMillis: Long = 120_000L // 2 minutes

    /**
     * Starting state is an empty token and code, zero timeout, no error and not loading. Init then
     * fills in the token and timeout.
     */
    override fun createReducer(): VerificationState =
        VerificationState(token = "", code = "", timeout = 0L, error = VerificationError.None, isLoading = false)

    override fun onIntent(intent: VerificationIntent) {
        when (intent) {
            is OnBackClick -> sendAction(ExitScreen)

            is SubmitCode -> {
                // Drops repeat submits while a submission is in progress. This includes the
                // auto-submit that fires when an SMS arrives.
                if (!state.value.isLoading) {
                    state.value = state.value.copy(isLoading = true)
                    if (parentalCode == -1) {
                        viewModelScope.launch {
                            submitPhoneCode()
                        }
                    } else {
                        viewModelScope.launch {
                            submitParentalCode()
                        }
                    }
                }
            }

            is ResendCode -> {
                // Unlike submit, resend has no isLoading guard, so repeated taps each launch a
                // request.
                if (parentalCode == -1) {
                    viewModelScope.launch {
                        resendPhoneCode()
                    }
                } else {
                    sendParentalCode()
                }
            }

            is OnChangeTimer -> {
                state.value = state.value.copy(timeout = intent.value)
            }

            is OnCodeChanged -> {
                // Any edit clears the current error shown to the user.
                state.value = state.value.copy(code = intent.value, error = VerificationError.None)
            }

            is VerificationResult -> {
                // Pick the five-digit code out of the received message and submit it
                val code = Regex("\\b\\d{5}\\b").find(intent.value)?.value
                // The regex matches exactly five digits between word boundaries. For example,
                // "Code 48213 expires" yields "48213", while a lone run of six digits does not
                // match. A message with no match is ignored.
                if (code != null) {
                    state.value = state.value.copy(code = code, error = VerificationError.None)
                    // Goes through the SubmitCode branch, so the isLoading guard and the
                    // parentalCode routing both still apply.
                    onIntent(SubmitCode)
                }
            }
        }
    }

    init {
        Log.i("parentalCode", "$parentalCode")
        if (parentalCode != -1) sendParentalCode() else state.value = state.value.copy(token = token)
        setTimer(timeoutMillis)
        viewModelScope.launch { collectSms() }
    }

    private fun sendParentalCode() {
        viewModelScope.launch {
            repository.sendParentalControlRequest()
        }
    }

    fun setTimer(timeout: Long) {
        // Cancelling first ensures that only one countdown loop ever decrements the timeout.
        timerJob?.cancel()
        state.value = state.value.copy(timeout = timeout)
        timerJob = viewModelScope.launch {
            // Starting from 120000, each tick sets 119000, then 118000, and so on, until 0 after
            // 120 ticks. A timeout that is not a multiple of 1000 ends slightly negative.
            while (state.value.timeout > 0) {
                delay(1_000L)
                onIntent(OnChangeTimer(state.value.timeout - 1_000L))
            }
        }
    }

    /**
     * openLoginType is fixed at Profile, so only the PROFILE branch can run.
     */
    internal suspend fun reportOpenLogin(status: OpenLoginStatus) {
        when (openLoginType) {
            OpenLoginType.Profile -> analytics.reportOpenLogin(OpenLoginFrom.PROFILE.value, status)
            OpenLoginType.Program -> analytics.reportOpenLogin(OpenLoginFrom.PROGRAM_DETAIL.value, status, "")
            OpenLoginType.Playlist -> analytics.reportOpenLogin(OpenLoginFrom.PLAYLIST.value, status)
            else -> Unit
        }
    }
}
