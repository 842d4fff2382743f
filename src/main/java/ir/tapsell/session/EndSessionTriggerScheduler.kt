/*
 * Ignores the Boolean it receives and schedules the SessionEndDetector work task, delayed by the
 * time stored under endSessionTriggerTime, with five seconds supplied as the default.
 */
package ir.tapsell.session

import app.tapsell.tasks.TapsellWorkTask
import app.encoding2.Durations

class EndSessionTriggerScheduler(
    private val sessionProvider: SessionComponents
) : (Boolean) -> Unit {

    override fun invoke(signal: Boolean) {

        sessionProvider.eventLogger.schedule(
            TapsellWorkTask.SessionEndDetector,
            delay = sessionProvider.timeProvider.getTime(
                "endSessionTriggerTime",
                Durations.ofSeconds(5)
            ),
        )
    }
}
