/*
 * Holds the verification screen's state and turns its intents into state updates and coroutines.
 * Creation starts a 120-second countdown through startTimer and tracks the screen opening. When a
 * fifth character is typed, CodeComplete is emitted and the code is submitted at once, and
 * verifyJob blocks a second submission while one is running.
 */
package com.pelnomex.app.tvlogin.screens.verify

import androidx.lifecycle.viewModelScope
import contract.ViewIntent
import app.errors.ActionIntent
import app.login.LoginAnalytics
import verify.CodeComplete
import app.verify.NumberEntered
import app.verify.OnCodeChangeEvent
import app.verify.ResendCode
import app.verify.SubmitCode
import app.verify.VerifyViewState
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as PreferencesHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.LoginRepository
import app.prefs.AppPreferences as Clock
import analytics2.AnalyticsTracker

class VerifyViewModel(
    internal val repository: LoginRepository,
    internal val clock: Clock,
    internal val helper: PreferencesHelper,
    internal val networkApi: LoginAnalytics,
    internal val authRepository: AnalyticsTracker,
    private val number: String,
    private val token: String
) : MviViewModel<ViewIntent, VerifyViewState, ActionIntent>() {

    /**
     * Kotlin runs property initializers and init blocks in source order. If this line came after
     * init, startTimer would read 0.
     */
    internal val timeoutMillis: Long = 120_000

    init {
        startTimer(timeoutMillis)
        viewModelScope.launch { trackOtpOpen() }
    }

    override fun createReducer(): VerifyViewState {
        return VerifyViewState(token, number, "", 0L)
    }

    /**
     * Starts as null, so the first SubmitCode passes the isActive check.
     */
    private var verifyJob: Job? = null

    override fun onIntent(intent: ViewIntent) {
        when (intent) {
            is NumberEntered -> {
                state.value = (state.value as VerifyViewState).copy(timer = intent.value)
            }

            is SubmitCode -> {
                // Codes that are not exactly 5 characters are dropped without notice, as are
                // submits while one is still running. Each accepted submit launches its own coroutine.
                if ((state.value as VerifyViewState).code.length == 5 && verifyJob?.isActive != true)
                    verifyJob = viewModelScope.launch { verifyOtp() }
            }

            is ResendCode -> {
                // This branch has no guard, so each ResendCode starts another fetchTokenAfterSend
                // coroutine.
                viewModelScope.launch { fetchTokenAfterSend() }
            }

            is OnCodeChangeEvent -> {
                // The new code is stored first, so the nested SubmitCode sees it in its length
                // check.
                state.value = (state.value as VerifyViewState).copy(code = intent.value)
                // Reaching 5 characters sends CodeComplete and submits at once; a manual submit
                // while that submission runs is ignored.
                if (intent.value.length == 5) {
                    sendAction(CodeComplete)
                    onIntent(SubmitCode)
                }
            }
        }
    }

    /**
     * The remaining time is set before runTimer is launched, so state holds the full value, for
     * example 120000, from the start.
     */
    internal fun startTimer(millis: Long) {
        state.value = (state.value as VerifyViewState).copy(timer = millis)
        viewModelScope.launch { runTimer() }
    }
}
