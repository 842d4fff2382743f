/*
 * Ignores its boolean argument and asks the storage's config store to schedule the ReportPoster
 * work task.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportStorage
import app.tapsell.tasks.TapsellWorkTask

class ReportResultLoggerB(private val reportHolder: ReportStorage
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        reportHolder.configStore.scheduleReportPost(TapsellWorkTask.ReportPoster)
    }
}
