/*
 * Runs as a background worker that asks the SDK api for this application's remote config. doWork
 * first requires the core component to be registered in ComponentRegistry, then takes the network
 * courier from the shared core components. The config call is keyed by the application id and
 * enqueued with a success handler and a failure handler. Both handlers share the worker's result
 * callback, so whichever one runs reports the outcome.
 */
package ir.tapsell.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.marker.CodecMarker as CoreComponent
import common.enqueue
import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.core.network.SdkCourier as c
import ir.tapsell.core.ConfigFetchFailureHandler
import ir.tapsell.core.ConfigReceivedHandler as ConfigFetchSuccessHandler
import ir.tapsell.core.CoreComponents as CoreDependencies
import ir.tapsell.core.SdkApi
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import runtime.ComponentRegistry
import app.pelnomex.support.CoreComponentProvider

/**
 * Worker tasks that fetches sdk config from remote server.
 * */
internal class ConfigFetchTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("ConfigFetch", context, workerParameters) {

    override fun doWork(resultsCar: v1_2) {
        // The looked-up component is not used; the lookup is a guard that throws before any
        // handler or request is created.
        ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in config fetch task")

        val holder: CoreDependencies = CoreComponentProvider.component
        val courier: c = holder.networkCourier
        // Success and failure handlers get the same holder and resultsCar, so either path can
        // report the task result.
        val successHandler = ConfigFetchSuccessHandler(holder, resultsCar)
        val failureHandler = ConfigFetchFailureHandler(holder, resultsCar)
        // The request is keyed by the registry's application id; building the call does not send
        // it.
        val call = courier.sdkApi.getSdkConfig(ComponentRegistry.getApplicationId())

        // Hands the call and both handlers to enqueue, so doWork returns before the config
        // response arrives.
        enqueue(call, successHandler, failureHandler)
    }

}
