/*
 * After a batch has been sent, deletes those reports from the store, records the batch id as
 * completed and signals the pending batches that this batch has finished.
 */
package ir.tapsell.mediation

import batch.PendingReportBatches
import ir.tapsell.mediation.report.ReportStorage
import ir.tapsell.mediation.report.Report
import java.util.LinkedHashSet

class ReportBatchRemover(
    private val reportHolder: ReportStorage,
    private val sentReports: List<Report>,
    private val pendingSet: PendingReportBatches,
    private val reportId: Int
) : () -> Unit {
    override fun invoke() {
        reportHolder.reportStore.removeAll(sentReports)
        (pendingSet.completedIds as LinkedHashSet<Int>).add(reportId)
        pendingSet.onBatchFinished()
    }
}
