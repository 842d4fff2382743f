/*
 * Action reporting that login finished, carrying a name string.
 */
package tvlogin.state

data class OnLoginCompleted(val name: String) : TvLoginAction()
