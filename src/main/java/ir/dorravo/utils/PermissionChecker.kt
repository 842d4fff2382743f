/*
 * Checks runtime permissions by name and names the permissions the SDK's device readers use.
 */
package ir.dorravo.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Whether the app holds a permission; the SDK reads a value only when it does. */
object PermissionChecker {
    const val READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE
    const val ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    const val ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    const val ACCESS_WIFI_STATE = Manifest.permission.ACCESS_WIFI_STATE
    const val ACCESS_NETWORK_STATE = Manifest.permission.ACCESS_NETWORK_STATE

    fun hasPermission(context: Context, permission: String): Boolean =
        try {
            // During an IPC call this checks the calling process, otherwise this app itself. Any
            // exception from the check counts as not granted.
            context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
}
