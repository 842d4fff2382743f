/*
 * A background work task that uploads the stored reports in chunks. An empty report store reports
 * success at once and sends nothing. Otherwise the store is split into chunks of the configured
 * size, and one PendingReportBatches object is shared by every chunk; it is sized to the chunk
 * count and holds a ReportRetryScheduler around the task's ResultCallback. Each chunk gets its own
 * postReport call. Its success path goes through ReportsSentLogger into ReportBatchRemover, and
 * its failure path goes through ReportsSendFailureLogger into ReportSentMarker, with both paths
 * carrying the chunk's index. After enqueuing, doWork returns, so only that shared object connects
 * the chunk outcomes to the callback.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import batch.PendingReportBatches as BatchCompletion
import app.encoding2.ReportProvider
import common.enqueue
import common.now
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.ReportBatchRemover
import ir.tapsell.mediation.BodyReadCallback as ReportResponseHandler
import ir.tapsell.mediation.ReportRetryScheduler
import ir.tapsell.mediation.ReportSentMarker
import ir.tapsell.mediation.ReportsSendFailureLogger
import ir.tapsell.mediation.ReportsSentLogger
import app.log.LogHolder
import mediator.MediatorComponent as Mediator
import runtime.ComponentRegistry

class ReportPosterTask internal constructor(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("Report", context, workerParameters) {

    override fun doWork(callback: ResultCallback) {
        // This is only a guard, because the component itself is unused and all report access goes
        // through ReportProvider.
        ComponentRegistry.getComponent(
            Mediator::class.java
        ) ?: throw TapsellException("Error trying to retrieve Mediator instance in report task")

        val reportProvider = ReportProvider.getReporter()
        val reportStore = reportProvider.reportStore
        val deviceTimeProvider = reportProvider.deviceTimeProvider

        if (reportStore.isEmpty()) {
            callback.onSuccess()
            return
        }

        val configProvider = reportProvider.configProvider
        // Falls back to 5 when the key is absent. For example, 12 stored reports with size 5 give
        // chunks of 5, 5 and 2, which means three requests and a batch count of 3. A value of zero
        // or less makes chunked throw IllegalArgumentException.
        val chunkSize = configProvider.getInt(
            "mediationReportRequestChunkCount",
            5
        )

        // Reports are sent in chunks; the retry scheduler runs once every chunk has completed
        val chunkedList = reportStore.chunked(chunkSize)
        val batchCompletion =
            BatchCompletion(chunkedList.size, ReportRetryScheduler(callback))

        chunkedList.forEachIndexed { index, reports ->
            val reportBatchRemover =
                ReportBatchRemover(reportProvider, reports, batchCompletion, index)
            val reportsSendFailureListener =
                ReportSentMarker(batchCompletion, index)
            val reportsSentListener =
                ReportsSentLogger(
                    reports,
                    reportBatchRemover
                )
            // Count maps each report class's simple name to its number in this chunk, and Size is
            // the length of the chunk serialized to JSON by the report list adapter.
            LogHolder.logger.debugFromMediator(
                "Report",
                "Sending reports",
                "Count" to reports.groupBy { it::class.simpleName }.mapValues { it.value.size },
                "Reports" to reports,
                "Size" to reportProvider.reportListAdapter.value.toJson(reports).length
            )
            val reportsSendFailureLogger =
                ReportsSendFailureLogger(reportsSendFailureListener)
            val logStore = reportProvider.logStore

            val reportRequestCall = logStore.apiService.postReport(
                now(),
                deviceTimeProvider.timeInfo().ntpTime,
                deviceTimeProvider.timeInfo().trustedTime,
                deviceTimeProvider.timeInfo().timezone,
                deviceTimeProvider.timeInfo().autoTimezone,
                deviceTimeProvider.timeInfo().autoTime,
                ComponentRegistry.mediationApplicationId,
                reports
            )
            enqueue(
                reportRequestCall,
                ReportResponseHandler(reportsSentListener),
                reportsSendFailureLogger
            )
        }
    }
}
