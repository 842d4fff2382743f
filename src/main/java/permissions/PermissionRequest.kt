package permissions

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/** Asks the system for one runtime permission. */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionRequestLauncher(private val permissionState: PermissionState) {
    fun launchPermissionRequest() = permissionState.launchPermissionRequest()
}

/** Remembers a request for [permission]; [onResult] gets whether it was granted. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionRequest(permission: String, onResult: (Boolean) -> Unit): PermissionRequestLauncher =
    PermissionRequestLauncher(rememberPermissionState(permission, onResult))
