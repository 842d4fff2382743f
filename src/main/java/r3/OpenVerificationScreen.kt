/*
 * Screen event carrying a token and the isRepeatNumber flag for opening verification.
 */
package r3

data class OpenVerificationScreen(
    val token: String,
    val isRepeatNumber: Boolean
) : ScreenEvent()
