/*
 * Launches the system permission request when called; PermissionHandler here is an alias for
 * accompanist's PermissionState.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.pelnomex.app.ui_profile.screens.scanner

import com.google.accompanist.permissions.PermissionState as PermissionHandler

internal class ScannerPermissionRequest(
    private val permissionHandler: PermissionHandler,
) : Function0<Unit> {
    override fun invoke() {
        permissionHandler.launchPermissionRequest()
    }
}
