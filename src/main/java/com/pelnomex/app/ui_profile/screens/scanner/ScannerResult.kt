package com.pelnomex.app.ui_profile.screens.scanner

import result.BaseResult

/** The answer to a scanned or typed TV code (v1/tv/verify/code). */
sealed interface ScannerResult

/** The TV accepted the code and is logged in. */
object Success : ScannerResult

/** The code was refused. */
data class CustomError(val error: ScannerError) : ScannerResult

/** The request failed. */
object ServerError : ScannerResult

/** data true is an accepted code, data false a refused one, an error a failed request. */
internal fun BaseResult<Boolean>.toScannerResult(): ScannerResult = when {
    data == true -> Success
    error != null -> ServerError
    else -> CustomError(ScannerError.InvalidCode)
}
