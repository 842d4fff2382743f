/*
 * PermissionAction carrying the cast id whose screen should open.
 */
package app.event

data class OpenCastScreen(
    val castId: String
) : PermissionAction()
