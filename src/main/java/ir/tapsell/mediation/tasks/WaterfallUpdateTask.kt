/*
 * A background work task that requests a fresh waterfall for one zone, driven by WorkManager input
 * data. doWork gets the mediator context from the registered Mediator component and reads the
 * required zone_id and request_id. It also reads the optional request_params string and parses it
 * into a map. It then posts a WaterfallRequest that carries the network type, the operator name,
 * the ConsentPolicy privacy settings, the custom params and the per-request params. The call is
 * enqueued with a WaterfallMapper around the success callback, plus a separate error callback, and
 * all of these are given the zoneId.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import common.enqueue
import app.consent.ConsentPolicy
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.AdConfigFactory
import ir.tapsell.mediation.MediationDependencyProvider
import ir.tapsell.mediation.WaterfallMapper
import ir.tapsell.mediation.ZoneWaterfallFetchError as WaterfallUpdateErrorCallback
import ir.tapsell.mediation.WaterfallFetchSuccess as WaterfallUpdateResponseCallback
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest
import mediator.MediatorComponent as Mediator
import runtime.ComponentRegistry

internal class WaterfallUpdateTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("WaterfallUpdate", context, workerParameters) {

    override fun doWork(callback: ResultCallback) {
        val mediator = ComponentRegistry.getComponent(
            Mediator::class.java
        )?.let {
            // The cast is unchecked, so a component of another type throws ClassCastException
            // rather than the TapsellException below.
            it as MediationDependencyProvider
            it.mediatorContext
        }
            ?: throw TapsellException(
                "Error trying to retrieve Mediator instance in waterfall update task"
            )

        // A missing zone_id or request_id fails the task with TapsellException before anything is
        // sent, while a missing request_params leaves requestParams null.
        val zoneId = inputData.getString("zone_id")
            ?: throw TapsellException("No zoneId was provided for waterfall update task")
        val requestId = inputData.getString("request_id")
            ?: throw TapsellException("No requestId was provided for waterfall update task")
        val requestParamsString = inputData.getString("request_params")
        // Request params arrive as comma-separated key=value pairs
        val requestParams = try {
            requestParamsString?.let {
                if (requestParamsString == "{}") {
                    emptyMap()
                } else {
                    requestParamsString.split(",").associate {
                        val (key, value) = it.split("=")
                        key to value
                    }
                }
            }
        } catch (e: Exception) {
            // Any parsing exception is rethrown as TapsellException that quotes the raw string, so
            // the task fails before the request is built.
            throw TapsellException(
                "Invalid request params for $requestParamsString: ${e.localizedMessage}"
            )
        }

        val adConfigFactory = mediator.configFactory

        val waterfallUpdateResponseCallback =
            WaterfallUpdateResponseCallback(
                zoneId,
                mediator,
                callback
            )
        val waterfallUpdateErrorCallback =
            WaterfallUpdateErrorCallback(
                zoneId,
                callback
            )
        val waterfallRequestCall = adConfigFactory.apiService.postWaterfall(
            ComponentRegistry.mediationApplicationId,
            requestId,
            zoneId,
            WaterfallRequest(
                adConfigFactory.networkInfoHelper.networkType().name,
                runCatching {
                    adConfigFactory.simInfoHelper.telephonyManager.value?.networkOperatorName
                }.getOrNull(),
                PrivacySettings(
                    ConsentPolicy.consentStatus,
                    ConsentPolicy.enabled,
                    ConsentPolicy.installerPackage
                ),
                ExtraParams(
                    adConfigFactory.customParamsProvider.value,
                    requestParams
                )
            )
        )
        // The zoneId is given to the mapper as well as to both callbacks, so the reply and any
        // error stay tied to the zone that was asked for.
        enqueue(
            waterfallRequestCall,
            WaterfallMapper(
                waterfallUpdateResponseCallback,
                zoneId,
                adConfigFactory
            ),
            waterfallUpdateErrorCallback
        )
    }
}
