/*
 * Sends a scanned code through scanCodeUseCase and maps the result. Data equal to true sends
 * ScanSucceeded, a non-null error maps to LoginFailed, and anything else, including null data,
 * maps to InvalidCode. The finally block clears the loading flag on every path.
 */
package com.pelnomex.app.ui_profile.screens.scanner

import java.util.concurrent.CancellationException
import scannercontract.ScanSucceeded

internal suspend fun ScannerViewModel.sendCodeRequest(code: String) {
    try {
        val response = scanCodeUseCase.scanCode(code)
        when {
            response.data == true -> {
                sendAction(ScanSucceeded)
            }

            response.error != null -> {
                emitError(code, ScannerError.LoginFailed)
            }

            else -> {
                emitError(code, ScannerError.InvalidCode)
            }
        }
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate instead of being reported as
        // LoginFailed.
        throw e
    } catch (e: Exception) {
        // Any other thrown exception is reported the same way as an error response.
        emitError(code, ScannerError.LoginFailed)
    } finally {
        getState().value = getState().value.copy(
            content = getState().value.content.copy(isLoading = false),
        )
    }
}
