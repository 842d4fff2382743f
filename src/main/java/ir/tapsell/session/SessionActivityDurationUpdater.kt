/*
 * Adds the time spent in the current activity to the last entry of the session's activity list,
 * saves the list, logs the result and clears the session update signal. The list must be non-empty
 * and its last entry must match the given name; otherwise a SessionException with detail pairs is
 * thrown, which SessionUpdateErrorHandler logs before clearing the same signal.
 */
package ir.tapsell.session

import app.log.LogHolder
import app.encoding2.Durations

class SessionActivityDurationUpdater(
    private val sessionProvider: SessionComponents,
) : (String) -> Unit {

    override fun invoke(activity: String) {

        val sessionFlow = sessionProvider.sessionActivities
        val lastSeenActivity = sessionProvider.sessionActivities

        if (sessionFlow.isEmpty()) {
            throw SessionException(
                "SessionFlow is empty",
                "Activity Name" to activity,
            )
        }

        if (sessionFlow.last().name != activity) {
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected" to activity,
                "Actual" to sessionFlow.last().name,
            )
        }

        sessionFlow.last().apply {
            // Adds the elapsed milliseconds since the entry's startTime; for example, a start at
            // 10:00:00 and a call at 10:00:03 add 3000.
            duration += Durations.now().minus(startTime).toMillis()
        }
        sessionFlow.save()
        LogHolder.logger.trace(
            "Session",
            "Activity duration was updated in the sessionFlow",
            "Session Id" to sessionProvider.sessionIdProvider.sessionId,
            "Session Num" to sessionProvider.sessionIdProvider.getSessionNumber(),
            "Activity" to lastSeenActivity.last().name,
            "Duration" to lastSeenActivity.last().duration,
        )
        sessionProvider.sessionUpdateSignal.setValue(false)
    }
}
