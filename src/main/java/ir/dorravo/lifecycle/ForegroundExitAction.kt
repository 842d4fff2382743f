package ir.dorravo.lifecycle

import functions.ValueCallback

/**
 * Clears the foreground flag; the passed string is ignored here.
 */
internal class ForegroundExitAction(private val state: AppState) : ValueCallback<String> {
    override fun invoke(it: String) {
        state.onForeground = false
    }
}
