package ir.dorravo.lifecycle

import functions.ValueCallback

/**
 * Marks the app as in the foreground; the passed string is ignored.
 */
internal class ForegroundEnterAction(private val state: AppState) : ValueCallback<String> {
    override fun invoke(it: String) {
        state.onForeground = true
    }
}
