/*
 * Logs a failure from the session update path with the session id and number, then clears the
 * session update signal, as the success path does.
 */
package ir.tapsell.session

import app.log.LogHolder

class SessionUpdateErrorHandler(
    private val sessionProvider: SessionComponents
) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        LogHolder.logger.error(
            "Session",
            "Error trying to update activity duration in sessionFlow",
            exception,
            "Session Id" to sessionProvider.sessionIdProvider.sessionId,
            "Session Num" to sessionProvider.sessionIdProvider.getSessionNumber(),
            *((exception as? SessionException)?.details?.toList() ?: emptyList<Pair<String, Any?>>()).toTypedArray(),
        )
        sessionProvider.sessionUpdateSignal.setValue(false)
    }
}
