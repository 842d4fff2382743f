package ir.dorravo.notification.prompt

/** Takes the user's answer to a permission that [MetrixPermissionsActivity] asked for. */
interface PermissionResultCallback {
    fun onResult(granted: Boolean)
}
