/*
 * Adds the batch id to the completed set and, only if the id was new, marks the pending batches as
 * not succeeded. In every case it then signals that the batch has finished.
 */
package ir.tapsell.mediation

import batch.PendingReportBatches
import java.util.LinkedHashSet

class ReportSentMarker(
    private val pendingSet: PendingReportBatches,
    private val reportId: Int,
) : () -> Unit {
    override fun invoke() {
        if ((pendingSet.completedIds as LinkedHashSet<Int>).add(reportId))
            pendingSet.succeeded = false
        pendingSet.onBatchFinished()
    }
}
