package ir.tapsell.core.utils.common

import support.execute

/** Runs its tasks one at a time on the SDK thread, in the order they were queued. */
class TaskQueue {
    fun enqueue(task: () -> Unit) = execute(task)
}
