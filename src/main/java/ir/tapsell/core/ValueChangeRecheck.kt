/*
 * Runs the watcher's task if its tag still equals the expected value, then hands off to a
 * ValueChangeWatcher that repeats the check after the watcher's delay.
 */
package ir.tapsell.core

internal class ValueChangeRecheck(private val watcher: DebouncedExecutor, private val expectedValue: String) : () -> Unit {
    override fun invoke() {
        val tag = watcher.tag
        if (tag == expectedValue) {
            val callback = watcher.task
            callback?.invoke()
            // Without this call the task would run only once, and the chain ends at the first
            // check that finds a different tag.
            watcher.executor.scheduleAfter(watcher.delay, ValueChangeWatcher(watcher, expectedValue))
        }
    }
}
