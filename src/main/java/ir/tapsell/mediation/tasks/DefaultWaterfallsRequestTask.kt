/*
 * A background work task that fetches the default waterfall for the mediation application id.
 * doWork takes the registered Mediator component, treats it as a MediationDependencyProvider and
 * uses its mediatorContext. The config factory of that context supplies the API service, and it
 * also supplies the network type, the operator name and the custom params that go into the
 * WaterfallRequest body. The call is enqueued with a WaterfallResponseMapper around a
 * DefaultWaterfallCapture, plus a DefaultWaterfallError. Both of these hold the task's
 * ResultCallback, which doWork never calls directly.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import common.enqueue
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.AdConfigFactory
import ir.tapsell.mediation.DefaultWaterfallCapture as DefaultWaterfallContextCallback
import ir.tapsell.mediation.DefaultWaterfallError as DefaultWaterfallErrorCallback
import ir.tapsell.mediation.MediationDependencyProvider
import ir.tapsell.mediation.WaterfallResponseMapper
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.WaterfallRequest
import app.log.LogHolder
import mediator.MediatorComponent as Mediator
import runtime.ComponentRegistry

class DefaultWaterfallsRequestTask internal constructor(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("DefaultWaterfallsRequest", context, workerParameters) {

    override fun doWork(callback: ResultCallback) {
        val mediator = ComponentRegistry.getComponent(
            Mediator::class.java
        )?.let {
            // The cast is unchecked, so a registered component that is not a
            // MediationDependencyProvider throws ClassCastException; the TapsellException below
            // covers only a missing component.
            it as MediationDependencyProvider
            it.mediatorContext
        }
            ?: throw TapsellException(
                "Error trying to retrieve Mediator instance in default waterfalls request task"
            )

        LogHolder.logger.traceFromMediator("Waterfall", "Requesting for default waterfall")
        val adConfigFactory = mediator.configFactory
        val defaultWaterfallContextCallback =
            DefaultWaterfallContextCallback(
                mediator,
                callback
            )
        val defaultWaterfallErrorCallback =
            DefaultWaterfallErrorCallback(
                callback
            )
        val waterfallRequestCall =
            adConfigFactory.apiService.fetchDefaultWaterfall(
                ComponentRegistry.mediationApplicationId,
                WaterfallRequest(
                    adConfigFactory.networkInfoHelper.networkType().name,
                    runCatching {
                        // runCatching turns any exception thrown while reading the operator name
                        // into a null value, so the request still goes out, and a null telephony
                        // manager also yields null through the safe call.
                        adConfigFactory.simInfoHelper.telephonyManager.value?.networkOperatorName
                    }.getOrNull(),
                    params = ExtraParams(
                        adConfigFactory.customParamsProvider.value
                    )
                )
            )

        enqueue(
            waterfallRequestCall,
            WaterfallResponseMapper(
                defaultWaterfallContextCallback,
                adConfigFactory
            ),
            defaultWaterfallErrorCallback
        )
    }
}
