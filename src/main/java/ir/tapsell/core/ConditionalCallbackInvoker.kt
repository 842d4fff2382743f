/*
 * Runs the watcher's current task once, but only if the watcher's tag still equals the expected
 * value captured at construction.
 */
package ir.tapsell.core

internal class ConditionalCallbackInvoker(private val watcher: DebouncedExecutor, private val expectedValue: String) : () -> Unit {
    override fun invoke() {
        if (watcher.tag != expectedValue) return
        val callback = watcher.task
        if (callback != null) {
            callback.invoke()
        }
    }
}
