/*
 * Builds a Refill report from refill info and adds it to report storage. It reads the config id
 * from the stored "id" string and maps the filled flag to FILLED or FAILURE.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportStorage
import app.encoding2.Durations

class ReportRefillMapper(private val reportHolder: ReportStorage) : (RefillInfo) -> Unit {
    override fun invoke(refillLog: RefillInfo) {
        val configId = reportHolder.configProvider.getString("id", "YOUR_CONFIG_ID")
        // Sums each response's latency in milliseconds and counts missing ones as zero, so
        // latencies of 120 ms, null and 80 ms give 200 ms.
        val refillLatency = refillLog.response.sumOf { it.latency?.toMillis() ?: 0L }
        val isFilled = refillLog.filled
        val result =
            Report.Refill(
                requestId = refillLog.requestId,
                zoneId = refillLog.zoneId,
                configId = configId,
                connectionType = refillLog.connectionType,
                adNetwork = refillLog.filledNetwork,
                subNetwork = refillLog.filledSubNetwork,
                requestResponseLatency = Durations.ofMillis(refillLatency),
                fillResponse = refillLog.response,
                result = if (isFilled) FillResult.FILLED else FillResult.FAILURE,
            )

        reportHolder.addReport(result)
    }
}
