/*
 * Repeats the watcher's task every delay for as long as its tag equals the expected value,
 * scheduling a fresh instance of itself each round.
 */
package ir.tapsell.core

internal class ValueChangeWatcher(
    private val watcher: DebouncedExecutor,
    private val expectedValue: String
) : () -> Unit {
    override fun invoke() {
        val tag = watcher.tag
        if (tag != expectedValue) return
        val callback = watcher.task
        if (callback != null) {
            callback.invoke()
        }
        // Rescheduling happens even when task is null, so the loop keeps checking until the tag
        // changes.
        watcher.executor.scheduleAfter(watcher.delay, ValueChangeWatcher(watcher, expectedValue))
    }
}
