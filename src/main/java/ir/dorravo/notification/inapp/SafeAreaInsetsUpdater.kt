/*
 * Sends the activity's cutout and status-bar insets to the in-app page by calling its
 * setSafeAreaInsets script with a JavaScript object literal.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.utils.getCutoutAndStatusBarInsets

internal class SafeAreaInsetsUpdater(
    private val presenter: InAppMessagePresenter
) : () -> Unit {

    override fun invoke() {
        val safeArea = presenter.activity.getCutoutAndStatusBarInsets()
        val inset = """
            {
               top: %d,
               bottom: %d,
               right: %d,
               left: %d,
            }
        """.trimIndent(
        )
        // The array is read in the order top, bottom, right, left to match the placeholders, so
        // [80, 0, 0, 0] yields top: 80.
        val insets = String.format(inset, safeArea[0], safeArea[1], safeArea[2], safeArea[3])
        val jsCommand = String.format("setSafeAreaInsets(%s)", insets)
        // This needs the presenter's web view to exist, and the script's result is ignored.
        presenter.webView!!.evaluateJavascript(jsCommand, null)
    }
}
