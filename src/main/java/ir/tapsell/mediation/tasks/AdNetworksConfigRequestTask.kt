/*
 * A background work task that asks the ad API for the enabled ad networks of the mediation
 * application id and passes the reply to callbacks. doWork first checks that a Mediator component
 * is registered. It then takes the handler from MediationProvider and builds the request from the
 * API service of the handler's config factory. The call is enqueued with a response callback and a
 * separate error callback, and both of them receive the task's ResultCallback. doWork never calls
 * that ResultCallback itself.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.encoding2.MediationProvider
import common.enqueue
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.EnabledAdNetworksHandler as AdNetworkManager
import ir.tapsell.mediation.AdNetworksConfigErrorHandler as AdNetworksConfigErrorCallback
import ir.tapsell.mediation.AdNetworksConfigCallback as AdNetworksConfigResponseCallback
import ir.tapsell.mediation.ApplyAdNetworksConfigAction
import mediator.MediatorComponent as Mediator
import runtime.ComponentRegistry

class AdNetworksConfigRequestTask internal constructor(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("AdNetworksConfigRequest", context, workerParameters) {

    override fun doWork(callback: ResultCallback) {
        // The lookup result is thrown away and serves only as a guard, so a missing Mediator
        // component fails the task with TapsellException before any request is built.
        ComponentRegistry.getComponent(
            Mediator::class.java
        ) ?: throw TapsellException(
            "Error trying to retrieve Mediator instance in adNetworks config request task"
        )

        val adNetworkManager: AdNetworkManager = MediationProvider.getMediator()

        val adNetworksConfigFactory = adNetworkManager.configFactory
        val applyAdNetworksConfigAction =
            ApplyAdNetworksConfigAction(adNetworkManager, callback)
        val adNetworksConfigErrorCallback =
            AdNetworksConfigErrorCallback(adNetworkManager, callback)
        val adNetworksConfigRequestCall =
            adNetworksConfigFactory.apiService.fetchEnabledAdNetworks(
                ComponentRegistry.mediationApplicationId
            )
        // The success path wraps ApplyAdNetworksConfigAction together with the config factory,
        // while errors go straight to the error callback.
        enqueue(
            adNetworksConfigRequestCall,
            AdNetworksConfigResponseCallback(
                applyAdNetworksConfigAction,
                adNetworksConfigFactory
            ),
            adNetworksConfigErrorCallback
        )
    }
}
