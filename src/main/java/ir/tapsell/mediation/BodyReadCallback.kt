/*
 * Ignores the response body it is given and runs the sent-reports logger.
 */
package ir.tapsell.mediation

import okhttp3.ResponseBody

class BodyReadCallback(private val onBodyRead: ReportsSentLogger) : (ResponseBody) -> Unit {
    override fun invoke(p1: ResponseBody) {
        onBodyRead()
    }
}
