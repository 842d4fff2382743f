package ir.tapsell.mediation

import ir.tapsell.core.utils.common.ConfigRetryScheduler

/** The mediator's own lifecycle events. */
class MediatorLifecycle {
    /** Completes when the server's list of enabled ad networks has been applied. */
    val enabledNetworksReceived = ConfigRetryScheduler()

    /** Completes when at least one ad network adapter is initialized, so ads can be requested. */
    val adaptersInitialized = ConfigRetryScheduler()
}
