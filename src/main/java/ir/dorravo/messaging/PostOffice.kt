package ir.dorravo.messaging

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.squareup.moshi.JsonAdapter
import ir.dorravo.LogBuilder
import ir.dorravo.UserInfoHolder
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.callBy
import ir.dorravo.internal.utils.common.secondsExponentialBackoff
import ir.dorravo.internal.utils.common.rx.PublishRelay
import ir.dorravo.internal.utils.common.rx.justDo
import ir.dorravo.network.NetworkCourier
import ir.dorravo.network.ResponseModel
import ir.dorravo.referrer.internal.ReferrerLifecycle
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

/**
 * Provides facilities to send events to metrix server
 */
internal class PostOffice(
    private val eventStore: EventStore,
    private val parcelStamper: ParcelStamper,
    private val serverConfig: ServerConfig,
    private val networkCourier: NetworkCourier,
    private val userInfoHolder: UserInfoHolder,
    private val context: Context,
    private val globalLifecycle: MetrixGlobalLifecycle,
    private val referrerLifecycle: ReferrerLifecycle,
    metrixStorage: MetrixStorage,
    moshi: MetrixMoshi
) {
    /**
     * Every stored event pushes one signal here, and initializeThrottler splits the signals into
     * separate pipes by their send priority.
     */
    private val signalThrottler: PublishRelay<EventSignal> = PublishRelay()
    private val parcelAdapter: JsonAdapter<Parcel> by lazy { moshi.adapter(Parcel::class.java) }

    /**
     * Number of retries that has been done to send an [Parcel]
     * successfully. Its used for scheduling next sending.
     */
    private var parcelPostRetryCount: Int by metrixStorage.storedInt("parcel-post-retry-count", 0)

    companion object {
        private const val EVENTS_REQUEST_BACKOFF_BASE = 10
    }

    init {
        //Call the method that creates the event pipe.
        initializeThrottler()
        globalLifecycle.waitForPreInit {
            // Restored events get a signal of the returned priority so they can be sent in this
            // run. A null result sends nothing.
            eventStore.restoreEvents()?.let { signalThrottler.accept(EventSignal(it)) }
        }
    }

    /**
     * When [Parcel] sending fails, this method handles the situation by scheduling
     * another sending attempt for [Parcel].
     */
    private fun onParcelError(events: List<ParcelEvent>, throwable: Throwable) {
        Mlog.warn(
            "Event",
            "Parcel sending failed, scheduling a retry",
            throwable,
            "Event Count" to events.size,
            "Cause" to throwable.localizedMessage
        )
        // Increment before scheduling, because scheduleEventsPostTask reads this count to compute
        // the retry delay.
        parcelPostRetryCount += 1
        scheduleEventsPostTask()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun collectAndSendParcel() {
        // The parcel holds every event eventStore.readEvents returns, converted and then stamped.
        val parcel = collectParcelForSending()
        if (parcel.events.isEmpty()) {
            Mlog.warn("Event", "Attempting to send empty parcel, ignoring parcel")
            // With nothing to send there is no failure to back off from, so the next schedule
            // starts from zero retries.
            parcelPostRetryCount = 0
            return
        }
        val parcelJson = parcelAdapter.toJson(parcel)
        Mlog.debug(
            "Event",
            "Sending parcel",
            "Parcel" to parcelJson,
            "Size" to parcelJson.length,
            "Id" to parcel.parcelId
        )
        sendParcel(parcel)
    }

    private fun collectParcelForSending(): StampedParcel =
        parcelStamper.stampParcel(
            Parcel(
                parcelId = Parcel.generateParcelId(),
                events = generateParcelEvents(eventStore.readEvents())
            )
        )

    private fun generateParcelEvents(events: List<Event>): List<ParcelEvent> {
        // Each cast relies on event.type matching the event's class, and a mismatch throws
        // ClassCastException. A new EventType needs its own branch here.
        return events.map { event ->
            when (event.type) {
                EventType.SESSION_START -> {
                    val sessionStartEvent = event as SessionStartEvent
                    SessionStartParcelEvent(
                        event.type, event.id, sessionStartEvent.sessionId,
                        sessionStartEvent.sessionNum, event.time, event.connectionType
                    )
                }
                EventType.SESSION_STOP -> {
                    val sessionStopEvent = event as SessionStopEvent
                    SessionStopParcelEvent(
                        event.type, event.id, sessionStopEvent.sessionId,
                        sessionStopEvent.sessionNum, event.time, sessionStopEvent.screenFlow,
                        sessionStopEvent.duration, event.connectionType
                    )
                }
                EventType.REVENUE -> {
                    val revenue = event as Revenue
                    ParcelRevenue(
                        event.type, event.id, revenue.sessionId, revenue.sessionNum,
                        event.time, revenue.name, revenue.revenue, revenue.orderId,
                        revenue.currency, event.connectionType
                    )
                }

                EventType.CUSTOM -> {
                    val customEvent = event as CustomEvent
                    CustomParcelEvent(
                        event.type, event.id, customEvent.sessionId, customEvent.sessionNum,
                        event.time, customEvent.name, customEvent.attributes,
                        customEvent.metrics, event.connectionType
                    )
                }

                EventType.METRIX_MESSAGE -> {
                    val systemEvent = event as SystemEvent
                    // System events carry no session id or session number.
                    SystemParcelEvent(
                        event.type, event.id, event.time,
                        systemEvent.messageName, systemEvent.data, event.connectionType
                    )
                }
            }
        }
    }

    private fun initializeThrottler() {
        // Event pipes.
        signalThrottler
            .filter { it.sendPriority == SendPriority.IMMEDIATE }
            .justDo { triggerEventRequestSender() }

        // WHENEVER signals trigger sending only after eventsPostThrottleTime passes with no newer
        // WHENEVER signal.
        signalThrottler
            .filter { it.sendPriority == SendPriority.WHENEVER }
            .debounce(serverConfig.config.eventsPostThrottleTime)
            .justDo { triggerEventRequestSender() }

        // This is a second trigger for WHENEVER signals, driven by their count via
        // eventsPostTriggerCount rather than by quiet time.
        signalThrottler
            .filter { it.sendPriority == SendPriority.WHENEVER }
            .emitEvery(serverConfig.config.eventsPostTriggerCount)
            .justDo { triggerEventRequestSender() }
    }

    /**
     * Method that is called when [Parcel] is sent successfully.
     * This method handles removal of the posted events from
     * the [EventStore].
     */
    private fun onParcelSent(events: List<ParcelEvent>, responseModel: ResponseModel) {
        // For example: "Parcel successfully sent with 3 events. Types: (CUSTOM, 2), (REVENUE, 1)".
        Mlog.info(
            "Event",
            LogBuilder.start("Parcel successfully sent with ")
                .append(events.size).append(" events. Types: ").append(
                    events.groupBy { it.type }.map { it.key to it.value.size }.joinToString()
                ).toString()
        )
        userInfoHolder.updateUserId(responseModel.userId)
        // Only the sent events are removed, matched by id and type. Events stored after the parcel
        // was read stay for a later parcel.
        eventStore.removeEvents(events.map { it.id to it.type })
        // After a success, the next scheduled send has no backoff from earlier failures.
        parcelPostRetryCount = 0
    }

    // This method schedules a one time worker for event sending.
    // WorkManager's backoff policy is not used; the delay grows with the number
    // of failed sending attempts and a failed sending reschedules the task
    // from onParcelError.
    internal fun scheduleEventsPostTask() {
        val eventsPosterWorkerConstraints = Constraints.Builder()
            // Only when connected to a network
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The delay is computed from base 10 and the failed-attempt count. The count is zero after
        // a success or an empty parcel.
        val delay =
            secondsExponentialBackoff(EVENTS_REQUEST_BACKOFF_BASE, parcelPostRetryCount).toSeconds()
        val request = OneTimeWorkRequest.Builder(EventsPosterTask::class.java)
            .setInitialDelay(delay, TimeUnit.SECONDS).setConstraints(eventsPosterWorkerConstraints)
            // Add it to a unique tag to replace last enqueue by setting policy to ExistingWorkPolicy.Replace
            // We use it when we reschedule a task while the last one is running
            // It saves us from having two tasks
            .addTag("metrix_events_sender_task").addTag("metrix").build()
        WorkManager.getInstance(context)
            .beginUniqueWork("metrix_events_sender_task", ExistingWorkPolicy.REPLACE, request)
            .enqueue()
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun sendParcel(parcel: StampedParcel) {
        if (parcel.events.isEmpty()) return
        callBy(
            networkCourier.postParcel(parcel),
            onSuccess = { onParcelSent(parcel.events, it) },
            onError = { onParcelError(parcel.events, it) }
        )
    }

    private fun triggerEventRequestSender() {
        /**
         * First checks if configs are up to date,
         * then waits for referrer data and a config update.
         * If the SDK is enabled, starts posting events, otherwise does nothing.
         */
        serverConfig.checkConfigStatus()
        // Scheduling waits for referrer data and then a config update. When the SDK is disabled
        // nothing is scheduled, and stored events stay in eventStore.
        referrerLifecycle.waitForReferrerData {
            globalLifecycle.waitForConfigUpdate {
                if (serverConfig.config.sdkEnabled)
                    scheduleEventsPostTask()
            }
        }
    }

    fun sendEvent(event: Event, persist: Boolean = true) {
        if (eventStore.storeEvent(event, persist)) {
            // A signal is sent only when storeEvent reports the event as stored.
            signalThrottler.accept(EventSignal(event.sendPriority))
        }
    }

    /**
     * The pipes need only the priority, not the event itself.
     */
    class EventSignal(val sendPriority: SendPriority)
}
