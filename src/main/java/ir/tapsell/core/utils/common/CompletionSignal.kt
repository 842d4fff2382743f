package ir.tapsell.core.utils.common

/** A one-time event: commands given before it completes wait for it, later ones run at once. */
open class CompletionSignal {
    @Volatile
    var isCompleted = false
        private set
    protected val pending = ArrayList<() -> Unit>()

    fun complete() {
        val commands = synchronized(this) {
            isCompleted = true
            pending.toList().also { pending.clear() }
        }
        commands.forEach { it() }
    }

    fun onComplete(command: () -> Unit) {
        val runNow = synchronized(this) { isCompleted || !pending.add(command) }
        if (runNow) command()
    }
}
