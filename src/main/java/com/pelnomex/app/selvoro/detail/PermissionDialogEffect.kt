/*
 * Handles one confirm step of a permission dialog: when the permission is already granted, it
 * reports that through the event and clears the dialog state; otherwise it asks the system for it.
 */
package com.pelnomex.app.selvoro.detail

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import app.event.PermissionRequestEvent

@OptIn(ExperimentalPermissionsApi::class)
private class PermissionDialogEffect(
    private val downloadTask: PermissionState,
    private val onConfirm: PermissionRequestEvent,
    private val dialogVisible: MutableState<Boolean?>
) {

    fun run() {
        if (downloadTask.status.isGranted) {
            onConfirm.onGranted()
            dialogVisible.value = null
        } else {
            // Returns right away; the grant or denial arrives later, outside this method.
            downloadTask.launchPermissionRequest()
        }
    }
}
