package com.pelnomex.app.ui_login.verification_code

import analytics.AnalyticsTracker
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

/**
 * A parentalCode of -1 selects the phone-number flow. Any other value selects the parental-code
 * flow.
 */
class VerificationViewModel(
    private val repository: LoginRepository,
    private val router: AppPreferences,
    private val utils: AppUtils,
    private val analytics: DiscoveryReporterRepositoryImpl,
    private val savedStateHandle: AnalyticsTracker,
    private val parentalCode: Int,
    private val number: String,
    token: String
) : MviViewModel<VerificationState, VerificationIntent>() {
    private var timerJob: Job? = null

    private val openLoginType: OpenLoginType = OpenLoginType.Profile
    private val timeoutMillis: Long = 120_000L // 2 minutes

    override fun createInitialState(): VerificationState =
        VerificationState(token = "", code = "", timeout = 0L, error = VerificationError.None, isLoading = false)

    override fun onIntent(intent: VerificationIntent) {
        when (intent) {
            is OnBackClick -> sendEffect(ExitScreen)

            is SubmitCode -> {
                // Blocks a second submit while one is in progress, including one triggered by an
                // auto-read message.
                if (!uiState.value.isLoading) {
                    uiState.value = uiState.value.copy(isLoading = true)
                    if (parentalCode == -1) {
                        viewModelScope.launch {
                            repository.verifyCode(number, uiState.value.token, uiState.value.code)
                        }
                    } else {
                        viewModelScope.launch {
                            repository.verifyParentalCode(parentalCode, uiState.value.code)
                        }
                    }
                }
            }

            is ResendCode -> {
                // Resending follows the same split as submitting: the phone flow resends to
                // number, and the parental flow asks for a new parental code.
                if (parentalCode == -1) {
                    viewModelScope.launch {
                        repository.resendCode(number)
                    }
                } else {
                    sendParentalCode()
                }
            }

            is OnChangeTimer -> {
                uiState.value = uiState.value.copy(timeout = intent.value)
            }

            is OnCodeChanged -> {
                uiState.value = uiState.value.copy(code = intent.value, error = VerificationError.None)
            }

            is VerificationResult -> {
                // Pick the five-digit code out of the received message and submit it
                val code = Regex("\\b\\d{5}\\b").find(intent.value)?.value
                // \b keeps longer digit runs from matching. "Code 12345." gives 12345, while
                // "123456" gives nothing and the message is ignored.
                if (code != null) {
                    uiState.value = uiState.value.copy(code = code, error = VerificationError.None)
                    onIntent(SubmitCode)
                }
            }
        }
    }

    /**
     * The parental flow requests its code right away. The phone flow keeps the token it received
     * for verifyCode.
     */
    init {
        Log.i("parentalCode", "$parentalCode")
        if (parentalCode != -1) sendParentalCode() else uiState.value = uiState.value.copy(token = token)
        setTimer(timeoutMillis)
    }

    private fun sendParentalCode() {
        viewModelScope.launch {
            repository.sendParentalCode(parentalCode)
        }
    }

    /**
     * Each tick subtracts 1000 ms, so 120000 takes 120 ticks. A value like 1500 ends at -500,
     * because the loop stops once timeout is no longer above zero.
     */
    fun setTimer(timeout: Long) {
        timerJob?.cancel()
        uiState.value = uiState.value.copy(timeout = timeout)
        timerJob = viewModelScope.launch {
            while (uiState.value.timeout > 0) {
                delay(1_000L)
                onIntent(OnChangeTimer(uiState.value.timeout - 1_000L))
            }
        }
    }

    private suspend fun reportOpenLogin(status: OpenLoginStatus) {
        when (openLoginType) {
            OpenLoginType.Profile -> analytics.reportOpenLoginStatic(OpenLoginFrom.PROFILE.value, status)
            OpenLoginType.Program -> analytics.reportOpenLogin(OpenLoginFrom.PROGRAM_DETAIL.value, status, "")
            OpenLoginType.Playlist -> analytics.reportOpenLoginStatic(OpenLoginFrom.PLAYLIST.value, status)
            else -> Unit
        }
    }
}
