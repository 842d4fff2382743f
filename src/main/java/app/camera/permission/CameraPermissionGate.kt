/*
 * Picks one of two composables by the camera permission. It remembers the CAMERA permission status
 * and animates a switch whenever that status changes, showing the granted content only when it is
 * Granted and otherwise passing the current status to the denied content.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
@file:JvmName("CameraPermissionGate")

package app.camera.permission

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@Composable
fun gateByCameraPermission(
    modifier: Modifier,
    deniedContent: @Composable (PermissionStatus) -> Unit,
    grantedContent: @Composable () -> Unit
) {
    // The status is the animation target, so each permission change reruns content with the new
    // status.
    AnimatedContent(
        targetState = rememberPermissionState(android.Manifest.permission.CAMERA).status,
        modifier = modifier,
        label = "",
        content = { status ->
            // Granted content only while the camera permission is held
            if (status == PermissionStatus.Granted) grantedContent() else deniedContent(status)
        }
    )
}
