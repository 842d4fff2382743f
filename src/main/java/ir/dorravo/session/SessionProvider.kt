/*
 * Tracks a user session as a persisted, ordered list of activity visits, driven by activity resume
 * and pause events from the lifecycle listener. A resume either starts a new session (when the
 * list is empty), appends a new visit, or restarts the timer of the current visit; a pause adds
 * the elapsed time to the last visit's duration. Each resume or pause also stores the transition
 * time and pushes true or false into a relay, where false schedules a delayed WorkManager job and
 * true cancels it. endSession reports the flow, then clears the shared state. Nothing is wired
 * until initializeSessionFlow runs.
 */
package ir.dorravo.session

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.now
import ir.dorravo.internal.utils.common.rx.BehaviorRelay
import ir.dorravo.internal.utils.common.rx.justDo
import ir.dorravo.messaging.EventCourier
import java.util.concurrent.TimeUnit

internal class SessionProvider(
    private val eventCourier: EventCourier,
    private val serverConfig: ServerConfig,
    private val appLifecycleListener: MetrixAppLifecycleListener,
    private val sessionIdProvider: SessionIdProvider,
    private val context: Context,
    private val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {
    /**
     * Persisted across restarts; an empty list is what updateSessionFlow treats as "no active
     * session".
     */
    private val sessionFlow = metrixStorage.createStoredList("user_session_flow", SessionActivity::class.java)
    /**
     * Stored as true until the first onNewSession, which passes it to newSession and then sets it
     * to false.
     */
    private var firstSession: Boolean by metrixStorage.storedBoolean("is_first_session", true)

    // Set true on activity resume and set false on activity pause.
    private val sessionStateDebounce = BehaviorRelay<Boolean>()

    /**
     * Overwritten on every resume and pause, so it holds the time of the latest lifecycle
     * transition; endSession uses it as the session's stop time.
     */
    private var activityPauseTime: Time by metrixStorage.storedObject(
        "activity_pause_time",
        Time(0, TimeUnit.MILLISECONDS),
        Time::class.java
    )

    private fun addNewSessionActivity(activityName: String) {
        val sessionActivityData = SessionActivity(activityName, now(), now(), 0L)
        sessionFlow.add(sessionActivityData)
        Mlog.trace("Session", "Added a new activity to session", "Session" to sessionFlow)
    }

    private fun updateActivityDuration(activityName: String) {
        // The pause must belong to the activity resumed last. For example, if startTime is 10000
        // ms and the pause comes at 13500 ms, 3500 ms is added to the duration.
        if (sessionFlow.isNotEmpty() && sessionFlow.last().name == activityName) {
            // Add the time spent since the last start to the activity's duration
            sessionFlow.last().duration += (now() - sessionFlow.last().startTime).toMillis()
            // Changing a field of an element does not write the list back, so it is saved
            // explicitly.
            sessionFlow.save()
        } else if (sessionFlow.isEmpty()) {
            // The data pairs on this exception are spread into the pause subscription's error log.
            throw SessionException("SessionFlow is empty", "Activity Name" to activityName)
        } else {
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to activityName,
                "Last Activity In Session" to sessionFlow.last().name
            )
        }
    }

    /**
     * Terminates an active session.
     */
    fun endSession() {
        Mlog.info(
            "Session", "User session ended",
            "Id" to sessionIdProvider.sessionId,
            "Session Number" to sessionIdProvider.sessionNumber,
            "Flow" to sessionFlow
        )
        // Must run before clear() so the stop event still carries the full flow.
        sendSessionStopEvent()
        sessionFlow.clear()
        appLifecycleListener.activityFunnel.clear()
        // Mark the session info as dirty.
        sessionIdProvider.dirtySessionInfo = true
        // The last pause or resume time is recorded as the end of this session.
        lastSessionHolder.setLastSession(activityPauseTime)
    }

    private fun activityPaused() {
        activityPauseTime = now()
        sessionStateDebounce.accept(false)
    }

    private fun activityResumed() {
        activityPauseTime = now()
        sessionStateDebounce.accept(true)
    }

    private fun onNewSession() {
        sessionIdProvider.renewSessionInfo()
        eventCourier.newSession(firstSession)
        firstSession = false
    }

    private fun registerEndSessionListener() {
        // A pause (false) starts the end-of-session countdown.
        justDo(sessionStateDebounce.filter { it.not() }) {
            scheduleSessionEndDetectionTask()
        }

        // A resume (true) cancels any pending countdown, so a quick return keeps the session
        // alive.
        justDo(sessionStateDebounce.filter { it }) {
            WorkManager.getInstance(context).cancelUniqueWork("metrix_session_end_detector")
        }
    }

    /**
     * Schedules a task that ends the active session after the server's threshold unless cancelled.
     * Only a single instance of this task is kept at a time (REPLACE policy).
     */
    private fun scheduleSessionEndDetectionTask() {
        // The REPLACE policy under the shared unique name means each pause restarts the countdown.
        // With a 30 s threshold, pausing at 0 s and again at 10 s leaves a single job due at 40 s.
        OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
            .addTag("metrix_session_end_detector")
            .addTag("metrix")
            .addTag("SessionNumber: ${sessionIdProvider.sessionNumber}")
            .setInitialDelay(
                serverConfig.config.sessionEndThreshold.toMillis(),
                TimeUnit.MILLISECONDS
            ).let {
                WorkManager.getInstance(context)
                    .beginUniqueWork("metrix_session_end_detector", ExistingWorkPolicy.REPLACE, it.build())
            }.enqueue()
    }

    private fun sendSessionStopEvent() {
        eventCourier.sessionStopped(sessionFlow, activityPauseTime)
    }

    private fun updateSessionFlow(activityName: String) {
        // Example with flow [Main]: resuming Settings appends a visit, while resuming Main again
        // only resets its startTime so the next pause counts from this resume.
        if (sessionFlow.isEmpty()) {
            addNewSessionActivity(activityName)
            // An empty flow means a new session starts.
            onNewSession()
        } else if (sessionFlow.last().name != activityName) {
            addNewSessionActivity(activityName)
        } else if (sessionFlow.last().name == activityName) {
            // If flow's last activity name is as if current activity,
            // update flow's last activity start time.
            sessionFlow.last().startTime = now()
            // Saved explicitly because the startTime change is made on an element in place.
            sessionFlow.save()
        }
    }

    /**
     * Both lifecycle streams are subscribed here, and the debounce listeners are registered first.
     */
    fun initializeSessionFlow() {
        registerEndSessionListener()
        // Update session flow on every activity resume
        appLifecycleListener.onActivityResumed()
            .subscribe(onError = { error ->
                Mlog.error(
                    "Session", "Error trying to update session flow on activity resume",
                    error,
                    "Session Id" to sessionIdProvider.sessionId,
                    "Session Number" to sessionIdProvider.sessionNumber
                )
                // In any case, we should update resume state
                activityResumed()
            }) { activityName ->
                updateSessionFlow(activityName)
                // last() cannot fail here, because updateSessionFlow has just ensured that the
                // flow is not empty.
                Mlog.info(
                    "Session", "SessionFlow was updated due to activity resume",
                    "Session Id" to sessionIdProvider.sessionId,
                    "Session Number" to sessionIdProvider.sessionNumber,
                    "Last Activity" to sessionFlow.last()
                )
                // Runs after the flow update, and the error path calls it too, so the countdown is
                // always cancelled.
                activityResumed()
            }

        // Update activity duration in the sessionFlow on every activity pause
        appLifecycleListener.onActivityPaused()
            .subscribe(onError = { error ->
                Mlog.error(
                    "Session", "Error trying to update activity duration in sessionFlow",
                    error,
                    "Session Id" to sessionIdProvider.sessionId,
                    "Session Number" to sessionIdProvider.sessionNumber,
                    *((error as? SessionException)?.data ?: arrayOf())
                )
                // In any case, we should update pause state
                activityPaused()
            }) { activityName ->
                updateActivityDuration(activityName)
                Mlog.trace(
                    "Session", "Activity duration was updated in the sessionFlow",
                    "Session Id" to sessionIdProvider.sessionId,
                    "Session Number" to sessionIdProvider.sessionNumber,
                    "Activity" to sessionFlow.last().name,
                    "Duration" to sessionFlow.last().duration
                )
                // The error path also runs this, so the end countdown starts even when the
                // duration update throws.
                activityPaused()
            }
    }
}
