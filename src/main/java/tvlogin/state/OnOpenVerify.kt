/*
 * Action that moves to verification with the entered number and token.
 */
package tvlogin.state

data class OnOpenVerify(val number: String, val token: String) : TvLoginAction()
