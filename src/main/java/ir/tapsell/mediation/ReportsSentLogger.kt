/*
 * Logs a successful send with counts per report type, grouped by class simple name, so two Fill
 * reports and one Refill give {Fill=2, Refill=1}. It then runs the batch remover.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import app.log.LogHolder

class ReportsSentLogger(
    private val reports: List<Report>,
    private val onSent: ReportBatchRemover,
) : () -> Unit {
    override fun invoke() {
        LogHolder.logger.debugFromMediator(
            "Report",
            "Reports were successfully sent.",
            "Count" to reports.groupBy { it::class.simpleName }.mapValues { it.value.size })
        onSent()
    }
}
