/*
 * PermissionAction carrying only the id of a recommended title.
 */
package app.event

data class OpenRecommendMovie(
    val id: String
) : PermissionAction()
