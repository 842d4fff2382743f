/*
 * Clears the foreground flag on the shared app state; the string argument is ignored.
 */
package ir.dorravo.lifecycle


internal class ForegroundExitAction(private val state: AppState) : (String) -> Unit {
    override fun invoke(it: String) {
        state.onForeground = false
    }
}
