/*
 * Runs as a scheduled task that sends one INFO event, "Periodic report", with the stored
 * reportCount as its only own extra. The task's result is reported through the callback once the
 * send finishes.
 */
package ir.tapsell.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.encoding2.enqueue
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.sentry.CaptureErrorLambda
import ir.tapsell.sentry.ReportCountIncrementLambda
import ir.tapsell.sentry.SentryComponent
import runtime.ComponentRegistry

/** The periodic report: an event with the details the components gathered and the count of reports sent before. */
internal class SentryReportTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("SentryReport", context, workerParameters) {
    override fun doWork(resultCallback: ResultCallback) {
        // If the component is not registered, the task reports failure at once and sends nothing.
        val sentry = ComponentRegistry.getComponent(SentryComponent::class.java)
        if (sentry == null) {
            resultCallback.onFailure()
            return
        }
        val state = sentry.reportState
        // doWork returns before the call finishes. The two lambdas given to enqueue hold the
        // result callback, and they complete the task on success or error.
        sentry.reporter.sendEvent("Periodic report", LogLevel.INFO, mapOf("reportCount" to state.reportCount), null)
            .enqueue(ReportCountIncrementLambda(state, resultCallback), CaptureErrorLambda(resultCallback))
    }
}
