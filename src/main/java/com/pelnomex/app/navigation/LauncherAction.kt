/*
 * Adapts a permission state into a no-argument function that launches that permission's request
 * each time it runs.
 */
package com.pelnomex.app.navigation

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
internal class LauncherAction(
    private val launcherState: PermissionState
) : () -> Unit {
    override fun invoke() = launcherState.launchPermissionRequest()
}
