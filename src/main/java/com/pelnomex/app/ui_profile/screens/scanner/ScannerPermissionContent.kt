/*
 * Shows the camera-permission screen while the permission is denied, and wires its button to the
 * held permission state's request launcher. The invoke operator lets an instance be called like a
 * composable with the denied status. It logs that status and uses its rationale flag to enable the
 * control.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.pelnomex.app.ui_profile.screens.scanner

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.camera.permission.NeedCameraPermissionScreen
import com.google.accompanist.permissions.PermissionStatus.Denied as PermissionDenied
import com.google.accompanist.permissions.PermissionState as PermissionHandler

class ScannerPermissionContent(
    private val permissionRequester: PermissionHandler,
) {
    @Composable
    operator fun invoke(status: PermissionDenied) {
        Log.i("Scanner", status.toString())
        NeedCameraPermissionScreen.renderScreen(
            modifier = Modifier,
            requestPermission = permissionRequester::launchPermissionRequest,
            enabled = status.shouldShowRationale,
        )
    }
}
