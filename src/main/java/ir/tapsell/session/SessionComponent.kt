package ir.tapsell.session

import app.di.scope.ConfigSource
import common.util.Duration
import common.util.randomUuid
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.session.lifecycle.AppState
import observable.ValueHolder
import runtime.PersistedList
import runtime.TapsellStorage
import scheduler.TaskScheduler

/** The session component: the session state and whether the app is in the foreground. */
class SessionComponent(val sessionProvider: SessionComponents, val appState: AppState)

/** What the session tracking works with. */
class SessionComponents(
    val sessionIdProvider: SessionIdProvider,
    val sessionActivities: SessionFlow,
    val eventLogger: TaskScheduler,
    val timeProvider: ConfigSource,
) {
    /** Emits a [SessionSummary] when a session ends. */
    val sessionEndSignal = ValueHolder()

    /** Emits `true` while an activity's duration is being updated, `false` when done. */
    val sessionUpdateSignal = ValueHolder()
}

/** The current session's id and the running count of sessions, kept in the SDK storage. */
class SessionIdProvider(private val storage: TapsellStorage) {
    var sessionId: String = randomUuid()
        private set

    /** Set when a session ends, so the next foreground starts a new session. */
    var isFirstSessionPending = false
        set(value) {
            field = value
            if (value) {
                sessionId = randomUuid()
                storage.putValue(SESSION_NUMBER_KEY, getSessionNumber() + 1)
            }
        }

    fun getSessionNumber(): Int = (storage.memoryValues[SESSION_NUMBER_KEY] as? Int) ?: storage.preferences.getInt(SESSION_NUMBER_KEY, 1)

    private companion object {
        const val SESSION_NUMBER_KEY = "tapsell_session_number"
    }
}

/** One activity the user saw in the session, and how long. */
class SessionActivity(val name: String, val startTime: Duration, var duration: Long = 0L)

/** The session's activities in order, stored in the SDK storage; [save] writes changes made in place. */
class SessionFlow(private val list: PersistedList) : MutableList<SessionActivity> by @Suppress("UNCHECKED_CAST") (list as MutableList<SessionActivity>) {
    fun save() = list.save()
}

/** A finished session. */
data class SessionSummary(
    val sessionId: String,
    val sessionNumber: Int,
    val activities: List<String>,
    val duration: Long,
)

/** The session state is not what the tracking expected; [details] say how. */
class SessionException(message: String, vararg details: Pair<String, Any?>) : TapsellException(message) {
    val details: Array<out Pair<String, Any?>> = details
}
