package ir.dorravo.internal.utils

import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.internal.utils.common.Time

/**
 * call renewInterval function to call the set callback after the debouncer time elapses
 * if the function is called multiple times in the debouncer time then only the last one triggers the callback
 */
class Debouncer(private val debounceTime: Time) {
    private var fireId: String = ""
    var callback: (() -> Unit)? = null

    /**
     * Each call gets a fresh id. The scheduled task fires only if no later call has replaced
     * fireId, so only the last call within debounceTime runs.
     */
    fun renewInterval() {
        val currFireId = IdGenerator.generateId()
        fireId = currFireId
        cpuExecutor(debounceTime) {
            if (fireId == currFireId) {
                // The callback is read when the task fires, so a null callback means nothing runs.
                callback?.invoke()
            }
        }
    }
}
