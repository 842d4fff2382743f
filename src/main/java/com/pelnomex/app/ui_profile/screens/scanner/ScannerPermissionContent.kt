package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.runtime.Composable
import app.camera.permission.NeedCameraPermissionScreen
import dispatch.Dispatcher
import permission.state.PermissionDenied
import permission.state.PermissionHandler

class ScannerPermissionContent(
    private val permissionRequester: PermissionHandler,
) {
    /**
     * Shown while camera permission is denied; the screen's action launches the permission request
     * again.
     */
    @Composable
    operator fun invoke(status: PermissionDenied) {
        Dispatcher.dispatchInfo(status.toString())
        NeedCameraPermissionScreen.renderScreen(
            handleSideEffect = null,
            verifyConfiguration = permissionRequester::launchPermissionRequest,
            shouldShowRationale = status.shouldShowRationale,
        )
    }
}
