/*
 * Converts a finished request result into a Fill report and adds it to report storage. The ids,
 * zone, config id, connection type and waterfall id come from the result's static info. The filled
 * network, latency and waterfall result come from the result itself, and filled maps to FILLED,
 * otherwise FAILURE.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportStorage

class ReportFillMapper(private val callback: ReportStorage) : (RequestResult) -> Unit {
    override fun invoke(requestResult: RequestResult) {
        val report = Report.Fill(
            requestId = requestResult.staticInfo.id,
            zoneId = requestResult.staticInfo.zoneId,
            configId = requestResult.staticInfo.sdkConfigId,
            connectionType = requestResult.staticInfo.connectionType,
            adNetwork = requestResult.filledNetwork,
            subNetwork = requestResult.filledSubNetwork,
            requestResponseLatency = requestResult.responseLatency,
            waterfallId = requestResult.staticInfo.waterfallId,
            fillResponse = requestResult.waterfallResult,
            result = if (requestResult.filled) FillResult.FILLED else FillResult.FAILURE,
        )
        callback.addReport(report)
    }
}
