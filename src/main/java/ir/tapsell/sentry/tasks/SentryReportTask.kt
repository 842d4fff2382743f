package ir.tapsell.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.log.LogHolder
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.ResultCallback
import ir.tapsell.sentry.SentryComponent
import runtime.ComponentRegistry

/** The periodic error report: logs the details the components gathered for reports. */
internal class SentryReportTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("SentryReport", context, workerParameters) {
    override fun doWork(resultCallback: ResultCallback) {
        val sentry = ComponentRegistry.getComponent(SentryComponent::class.java)
        if (sentry == null) {
            resultCallback.onFailure()
            return
        }
        LogHolder.debug("Sentry", "Periodic report", *sentry.collectDetails().toList().toTypedArray())
        resultCallback.onSuccess()
    }
}
