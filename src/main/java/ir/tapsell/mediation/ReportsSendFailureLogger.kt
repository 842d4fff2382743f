/*
 * Logs the send error with its throwable, then runs the sent marker, which records the batch as
 * finished without success.
 */
package ir.tapsell.mediation

import app.log.LogHolder

class ReportsSendFailureLogger(private val onFailure: ReportSentMarker) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogHolder.logger.errorFromMediator(
            "Report",
            "Failure trying to send ad reports.",
            throwable
        )
        onFailure()
    }
}
