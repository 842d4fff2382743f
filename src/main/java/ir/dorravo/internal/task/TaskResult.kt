package ir.dorravo.internal.task

/**
 * Wraps three callbacks so a task reports success, retry or failure.
 */
internal class TaskResult(
    private val onSuccess: Function0<Unit>,
    private val onRetry: Function0<Unit>,
    private val onFailure: Function0<Unit>,
) {

    fun success() = onSuccess()

    fun retry() = onRetry()

    fun failure() = onFailure()
}
