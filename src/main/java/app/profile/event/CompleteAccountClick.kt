/*
 * Screen event carrying a full name, email and number; toString prints it as
 * OnCompleteAccountClick.
 */
package app.profile.event

data class CompleteAccountClick(val fullName: String, val email: String, val number: String) : ScreenEvent() {
    override fun toString(): String = "OnCompleteAccountClick(fullName=$fullName, email=$email, number=$number)"
}
