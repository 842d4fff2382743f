/*
 * Runs in the background, looks up the registered session component and, when the app is not in
 * the foreground, ends the session. It emits a SessionSummary on the session end signal, empties
 * the activity list and sets isFirstSessionPending. Success is reported whether or not a session
 * ended; a missing component throws instead.
 */
package ir.tapsell.session.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.session.SessionComponent
import ir.tapsell.session.SessionComponents
import ir.tapsell.session.SessionSummary
import app.log.LogHolder
import runtime.ComponentRegistry

internal class SessionEndDetectorTask(
    context: Context,
    workerParameters: WorkerParameters,
) : BasicTapsellTask(
    "sessionEndDetector",
    context,
    workerParameters,
) {
    /**
     * Assigned in doWork; reading it before doWork runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionProvider: SessionComponents

    override fun doWork(callback: v1_2) {

        val sessionComponent = ComponentRegistry.getComponent(SessionComponent::class.java)
        if (sessionComponent == null) throw TapsellException(
            "Error trying to retrieve Session component instance in Session-end detector task"
        )

        sessionProvider = sessionComponent.sessionProvider

        val appState = sessionComponent.appState

        // The session only ends once the app is no longer in the foreground
        if (appState.isForeground.not()) {

            // sessionId, getSessionNumber and isFirstSessionPending below resolve against
            // sessionIdProvider as the receiver.
            sessionProvider.sessionIdProvider.run {
                val flow = sessionProvider.sessionActivities
                val logger = LogHolder.logger

                logger.trace(
                    "Session",
                    "User session ended",
                    "Id" to sessionId,
                    "Num" to getSessionNumber(),
                    "Flow" to flow.map { it.name },
                )
                sessionProvider.sessionEndSignal.setValue(
                    SessionSummary(
                        sessionId = sessionId,
                        sessionNumber = getSessionNumber(),
                        activities = flow.map {
                            it.name
                        },
                        duration = flow.fold(
                            initial = 0L,
                            operation = { total, activity ->
                                total + activity.duration
                            },
                        ),
                    )
                )

                // Cleared only after the summary is built, because clearing first would yield no
                // activities and a zero duration.
                flow.clear()

                isFirstSessionPending = true
            }
        }
        callback.onSuccess()
    }
}
