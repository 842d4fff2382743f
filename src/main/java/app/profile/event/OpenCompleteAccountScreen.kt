/*
 * Profile action carrying a name, email and number for account completion.
 */
package app.profile.event

data class OpenCompleteAccountScreen(
    val fullName: String,
    val email: String,
    val number: String
) : ProfileAction()
