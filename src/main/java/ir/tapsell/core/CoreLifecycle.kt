package ir.tapsell.core

import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.core.utils.common.LifecycleSignal

/** The core component's lifecycle events, which the other components wait on. */
class CoreLifecycle {
    /** Completes when every component has been pre-initialized. */
    val preInitComplete = ConfigRetryScheduler()

    /** Completes when every component has been post-initialized. */
    val postInitComplete = ConfigRetryScheduler()

    /** Completes once WorkManager is known to be initialized, so tasks can be enqueued. */
    val workManagerInitialized = ConfigRetryScheduler()

    /** Completes once the SDK holds a user id. */
    val userIdAvailable = ConfigRetryScheduler()

    /** Fires after each new SDK config has been stored. */
    val configUpdated = LifecycleSignal()

    /** Fires after each failed SDK config fetch. */
    val configFetchFailed = LifecycleSignal()
}
