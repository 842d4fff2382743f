package ir.tapsell.core.user

import ir.tapsell.core.internal.task.ResultCallback as v1_2

/**
 * Reports a failed user id request to the callback.
 *
 * @param callback Notified when the request fails.
 */
internal class UserIdErrorHandler(private val callback: v1_2) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        // The error itself is dropped; only the callback is notified.
        callback.onRetry()
    }
}
