package ir.tapsell.core.internal.task

/** How a task reports its outcome; each call sets the worker's result. */
class ResultCallback(
    private val success: () -> Unit,
    private val retry: () -> Unit,
    private val failure: () -> Unit,
) {
    fun onSuccess() = success()

    /** Asks for another run later, unless the task's attempts are used up. */
    fun onRetry() = retry()

    fun onFailure() = failure()
}
