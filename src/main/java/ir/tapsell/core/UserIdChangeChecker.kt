/*
 * Enqueues a config fetch task when the in-memory SDK id and the userId stored in preferences
 * disagree.
 */
package ir.tapsell.core

import app.tapsell.tasks.TapsellWorkTask

internal class UserIdChangeChecker(private val sdkContext: CoreComponents) : () -> Unit {
    override fun invoke() {
        // Empty strings become null on both sides, so a blank id and a missing pref count as
        // equal. For example, "" against "" enqueues nothing, while "abc" against "" enqueues
        // ConfigFetch.
        val userIdFromCache = sdkContext.sdkLifecycle.id.ifEmpty { null }
        val userIdFromPrefs = sdkContext.preferences.getString("userId", "").ifEmpty { null }
        if (userIdFromCache != userIdFromPrefs) {
            sdkContext.taskScheduler.enqueue(TapsellWorkTask.ConfigFetch)
        }
    }
}
