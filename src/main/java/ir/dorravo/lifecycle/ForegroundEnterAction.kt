/*
 * Sets the shared app state to foreground; the string argument is ignored.
 */
package ir.dorravo.lifecycle


internal class ForegroundEnterAction(private val state: AppState) : (String) -> Unit {
    override fun invoke(it: String) {
        state.onForeground = true
    }
}
