/*
 * Handles the scanner screen's camera events and submits six-character codes to the use case.
 * Camera detections and typed input both write detectedQR to state and call sendCode, which sets
 * loading, runs the use case in viewModelScope and passes the outcome to finishScan. lastCode and
 * isSending are shared between these paths: isSending allows one request at a time, and lastCode
 * makes repeat scans of the same text be ignored until AppPause clears it.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.domains.profile.usecase.ScannerCodeUseCase
import kotlinx.coroutines.launch
import model.AppPause
import app.ui.composables.CameraEvent
import app.ui.composables.CameraState
import app.ui.composables.OnCodeInputChange
import app.ui.composables.OnQRDetected
import app.ui.composables.OnTargetRectChange
import app.ui.composables.ScannerViewState
import app.errors.ActionIntent

class ScannerViewModel(
    private val useCase: ScannerCodeUseCase
) : MviViewModel<CameraEvent, ScannerViewState, ActionIntent>() {

    /** What the screen does once a code was accepted. */
    var onDone: () -> Unit = {}

    /**
     * Set by finishScan after each request and by every rejected scan.
     */
    private var lastCode: String? = null
    private var isSending = false   // 🔒 lock

    override fun createReducer(): ScannerViewState {
        return ScannerViewState(cameraState = CameraState(false, "", Rect.Zero, error = null))
    }

    override fun onIntent(event: CameraEvent) {

        when (event) {

            is OnQRDetected -> {

                val code = event.qrCode.trim()

                // Camera frames keep reporting the same code, so this check stops it from being
                // resent or flagged again.
                if (code == lastCode) return

                // Example: "AB12C3" passes and is sent; "AB-123" fails on the hyphen and the
                // five-character "ABC12" fails on length.
                if (code.length == 6 && code.all { it.isLetterOrDigit() }) {

                    state.value = state.value.copy(
                        cameraState = state.value.cameraState.copy(
                            detectedQR = code,
                            error = null
                        )
                    )

                    sendCode(code)

                } else {
                    // Remembering the rejected text keeps the error from being set again on each
                    // frame that shows it.
                    lastCode = code
                    state.value = state.value.copy(
                        cameraState = state.value.cameraState.copy(
                            error = ScannerError.InvalidCode
                        )
                    )
                }
            }

            is OnCodeInputChange -> {
                state.value = state.value.copy(
                    cameraState = state.value.cameraState.copy(
                        detectedQR = event.code,
                        error = null
                    )
                )

                // Typed input is sent at exactly six characters, without the scan path's
                // letter-or-digit check or lastCode guard.
                if (event.code.length == 6) {
                    sendCode(event.code)
                }
            }

            is OnTargetRectChange -> {
                state.value = state.value.copy(
                    cameraState = state.value.cameraState.copy(targetRect = event.targetRect)
                )
            }

            AppPause -> {
                lastCode = null
                // Clearing lastCode lets the same code be scanned again later; any text still in
                // detectedQR is resubmitted, and blank text is dropped by sendCode.
                sendCode(state.value.cameraState.detectedQR)
            }
        }
    }

    private fun sendCode(code: String) {

        if (code.isBlank() || isSending) return

        // Set before the coroutine starts, so later calls return early until finishScan resets it.
        isSending = true

        state.value = state.value.copy(
            cameraState = state.value.cameraState.copy(
                loading = true,
                error = null
            )
        )

        viewModelScope.launch {
            val result = useCase(code).toScannerResult()

            when (result) {
                is Success -> {
                    finishScan(code, null)
                    onDone()
                }

                is CustomError -> {
                    finishScan(code, result.error)
                }

                is ServerError -> finishScan(code, ScannerError.ServerIsBusy)
            }
        }
    }

    private fun finishScan(code: String, error: ScannerError?) {

        isSending = false
        lastCode = code

        state.value = state.value.copy(
            cameraState = state.value.cameraState.copy(
                loading = false,
                error = error
            )
        )
    }
}
