package ir.tapsell.core.utils.common

/**
 * A [CompletionSignal] that can also hold commands for the next [runPending], such as requests
 * waiting for a waterfall that is still being fetched.
 */
class ConfigRetryScheduler : CompletionSignal() {
    private val held = mutableListOf<() -> Unit>()

    /** Holds [command] until the next [runPending]. */
    fun enqueue(command: () -> Unit) {
        synchronized(this) { held.add(command) }
    }

    /** Runs and forgets every held command. */
    fun runPending() {
        val commands = synchronized(this) { held.toList().also { held.clear() } }
        commands.forEach { it() }
    }

    fun addListener(command: () -> Unit) = onComplete(command)

    fun submitScheduledCommand(command: () -> Unit) = onComplete(command)
}
