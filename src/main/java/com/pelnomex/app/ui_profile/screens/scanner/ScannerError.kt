package com.pelnomex.app.ui_profile.screens.scanner

/**
 * Failure outcomes of a scan request.
 */
enum class ScannerError {
    /**
     * The response had neither data true nor an error.
     */
    InvalidCode,
    /**
     * Either the response carried an error or the request threw.
     */
    LoginFailed,
    /**
     * The request itself failed.
     */
    ServerIsBusy,
}
