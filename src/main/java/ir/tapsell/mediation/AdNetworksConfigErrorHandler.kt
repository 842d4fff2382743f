/*
 * Handles a failed ad network config fetch by logging the error and then telling the task callback
 * whether to retry or succeed.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import kotlin.jvm.internal.Lambda
import app.log.LogHolder

class AdNetworksConfigErrorHandler(private val mediator: EnabledAdNetworksHandler,
                                   private val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val throwable = p1 as Throwable
        LogHolder.instance.errorFromMediator("Mediator", "Error trying to fetch adNetworks config", throwable)

        // With no enabled networks there is nothing to fall back on, so the task retries;
        // otherwise the existing enabled set lets it report success.
        if (mediator.enabledAdNetworks.isEmpty()) {
            callback.onRetry()
        } else {
            callback.onSuccess()
        }
    }

}
