package ir.dorravo.messaging

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import ir.dorravo.internal.MetrixConfig
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.millis
import ir.dorravo.internal.utils.common.rx.PublishRelay
import ir.dorravo.internal.utils.common.rx.justDo
import java.io.IOException

/**
 * Keeps pending events in memory and persists each one as JSON in shared preferences, keyed by its
 * event id.
 */
internal class EventStore(
    private val metrixConfig: MetrixConfig,
    moshi: MetrixMoshi,
    context: Context
) {

    companion object {
        const val EVENT_STORE_NAME: String = "metrix_event_store"

        /**
         * Writes wait until no persist action has arrived for one second, then go out in a single
         * batch.
         */
        private val STORE_WRITE_RATE_LIMIT = millis(1000)
    }

    internal val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(EVENT_STORE_NAME, Context.MODE_PRIVATE)

    /**
     * Moshi Event adapter to serialize/parse event objects from/to json
     */
    internal val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java)

    private val persister = PublishRelay<PersistAction>()
    /**
     * Pending events per type, checked against the per-type limit in storeEvent.
     */
    internal val eventCountPerType = mutableMapOf<EventType, Int>()

    /**
     * A list containing stored events, updated lazily by the [allEvents] getter.
     */
    private var storedEvents: List<Event> = emptyList()

    /**
     * [newEvents] is a list of events held in memory that have not been merged yet.
     *
     * This list will merge with [storedEvents] when the store is being read.
     */
    private var newEvents: MutableList<Event> = mutableListOf()

    /**
     * A list of event ids that we shouldn't consider when reading events
     */
    private var removedEvents: MutableSet<String> = mutableSetOf()

    /**
     * A set of all existing event ids, both in memory or persisted
     */
    private val existingEventIds: MutableSet<String> = mutableSetOf()

    init {
        initializeEventPersisting()
    }

    /**
     * @param storedEvents Ids and types of the events that should be removed from store
     */
    fun removeEvents(storedEvents: List<Pair<String, EventType>>) {
        storedEvents.forEach {
            removeEvent(it.first, it.second)
        }
    }

    /**
     * Loads persisted events from shared preferences into [newEvents]
     * @return the highest send priority among the restored events, or null if none could be restored
     */
    fun restoreEvents(): SendPriority? {
        return try {
            val preferenceKeys = sharedPrefs.all.keys
            val invalidEventIds = mutableListOf<String>()
            val restoredEvents = mutableListOf<Event>()
            if (preferenceKeys.isNotEmpty()) {
                // Keeps the highest send priority seen, starting from WHENEVER when no event
                // raises it.
                val maxSendPriority = preferenceKeys.fold(SendPriority.WHENEVER) { acc, key ->
                    val eventJson = sharedPrefs.getString(key, "") ?: return@fold acc

                    // Blank entries are skipped but not queued for removal, so they stay in the
                    // preferences.
                    if (eventJson.isNullOrBlank()) return@fold acc

                    val persistedEvent = try {
                        eventAdapter.fromJson(eventJson)
                    } catch (ex: Exception) {
                        when (ex) {
                            is IOException, is JsonDataException -> {
                                Mlog.warn(
                                    "EventStore",
                                    "Unable to recover persisted event",
                                    ex,
                                    "Event Data" to eventJson
                                )
                                // The key of an unparseable event is queued for removal once the
                                // fold finishes.
                                invalidEventIds.add(key)
                                null
                            }
                            else -> throw ex
                        }
                    } ?: return@fold acc
                    restoredEvents.add(persistedEvent)
                    increaseEventCount(persistedEvent.type)
                    if (persistedEvent.sendPriority > acc) persistedEvent.sendPriority
                    else acc

                }
                newEvents.addAll(restoredEvents)
                // Restored ids are tracked so that a later storeEvent with the same id is
                // rejected.
                existingEventIds.addAll(restoredEvents.map { it.id })

                Mlog.debug(
                    "EventStore",
                    "Restored ${preferenceKeys.size} pending events, will schedule with priority $maxSendPriority",
                    "Event Types" to
                        restoredEvents.groupBy { it.type }.map { it.key to it.value.size }.toMap()
                )
                invalidEventIds.forEach { persister.accept(PersistAction.Remove(it)) }
                // Returns null only when every key failed to parse. With three keys, one blank and
                // two invalid, the result is still WHENEVER.
                if (invalidEventIds.size == preferenceKeys.size)
                    return null
                return maxSendPriority
            }
            null
        } catch (e: Exception) {
            // Exceptions other than IOException and JsonDataException also end here. Because the
            // fold failed, nothing was added to newEvents.
            Mlog.error("Event", EventRestoreException("Restoring events failed", e))
            null
        }
    }

    /**
     * Adds raw event data Json to queue
     * @param store Defines if an event should be persisted
     * @return defines if event is stored without errors
     */
    fun storeEvent(event: Event, store: Boolean): Boolean {
        // Ensure there are no other events with the same id
        if (existingEventIds.contains(event.id)) {
            // A duplicate is rejected before any list, set or count changes.
            Mlog.error(
                "EventStore",
                "Attempted to store event with duplicate id",
                "Event" to eventAdapter.toJson(event)
            )
            return false
        }

        // Skip this event if we already have too many pending events of this type
        if ((eventCountPerType[event.type]
                ?: 0) >= metrixConfig.maxPendingEventsForType(event.type)
        ) {
            // Rejections of this type within 500 ms are merged into one log entry that reports
            // their number.
            Mlog.warn
                .message("Ignoring event with type ${event.type}, too many events of this type are already pending")
                .withTag("EventStore")
                .withData("Pending Count", eventCountPerType[event.type])
                .aggregate(
                    "event_type_limit",
                    millis(500)
                ) { aggregatedItem ->
                    aggregatedItem.message("Ignoring ${aggregatedItem.logs.size} events with type ${event.type}, too many events of this type are already pending")
                    aggregatedItem.withData("Pending Count", eventCountPerType[event.type])
                }
                .log()
            return false
        }

        // Held here until allEvents is next read.
        newEvents.add(event)

        existingEventIds.add(event.id)
        if (store) {
            // When store is false, the event is still tracked and counted but never written.
            persistEvent(event)
        }
        increaseEventCount(event.type)
        return true
    }

    private fun decreaseEventCount(type: EventType) {
        // Falling back to 1 makes the first decrease of an unseen type give 0 instead of -1.
        eventCountPerType[type] = (eventCountPerType[type] ?: 1) - 1
    }

    private fun increaseEventCount(type: EventType) {
        eventCountPerType[type] = (eventCountPerType[type] ?: 0) + 1
    }

    private fun initializeEventPersisting() {
        val pendingChanges = mutableListOf<PersistAction>()
        // Every action is buffered here, so the debounced flush writes all of them and not only
        // the last one debounce passes on.
        persister.justDo {
            synchronized(pendingChanges) { pendingChanges.add(it) }
        }
        persister.debounce(STORE_WRITE_RATE_LIMIT).justDo {
            val changes = synchronized(pendingChanges) { pendingChanges.toList() }
            if (changes.isEmpty()) return@justDo
            Mlog.trace("EventStore", "Persisting ${changes.size} changes in event store")
            val editor = sharedPrefs.edit()
            for (pendingChange in changes) {
                when (pendingChange) {
                    is PersistAction.Save -> {
                        val event = pendingChange.storedEvent
                        val json = eventAdapter.toJson(event)
                        editor.putString(event.id, json).apply()
                    }
                    is PersistAction.Remove -> {
                        editor.remove(pendingChange.eventId)
                    }
                }
            }
            editor.apply()
            // Only the persisted changes are cleared after the flush; later ones wait for the next
            // window.
            synchronized(pendingChanges) { pendingChanges.subList(0, changes.size).clear() }
        }
    }

    fun contains(eventId: String): Boolean {
        return existingEventIds.contains(eventId)
    }


    val allEvents: List<Event>
        get() {
            // First ensure the events we have available in memory are merged with store events
            if (newEvents.isNotEmpty()) {
                // The newer batch goes in front of the older stored events.
                storedEvents = newEvents + storedEvents
                newEvents = mutableListOf()
            }
            // Then handle any removal request
            if (removedEvents.isNotEmpty()) {
                // Removals are applied after the merge, so an event added and then removed before
                // any read is also dropped.
                storedEvents = storedEvents.filter { !removedEvents.contains(it.id) }
                removedEvents = mutableSetOf()
            }
            return storedEvents
        }

    val size: Int
        get() = existingEventIds.size

    /**
     * Schedules persisting the given event
     * @return true if any operation will be scheduled for persisting event
     */
    fun persistEvent(event: Event, force: Boolean = true): Boolean {
        // With force false, an event whose id is no longer tracked, for example one already
        // removed, is not written again.
        if (!(force || existingEventIds.contains(event.id))) {
            return false
        }
        persister.accept(PersistAction.Save(event))
        return true
    }

    fun readEvents(): List<Event> {
        return allEvents
    }

    /**
     * Schedule removal for the given event from persisted events
     */
    fun removeEvent(storedEventId: String, storedEventType: EventType) {
        // After this, the next read drops the id from memory, the id can be stored again, and its
        // key is deleted from the preferences.
        removedEvents.add(storedEventId)
        existingEventIds.remove(storedEventId)
        persister.accept(PersistAction.Remove(storedEventId))
        decreaseEventCount(storedEventType)
    }
}
