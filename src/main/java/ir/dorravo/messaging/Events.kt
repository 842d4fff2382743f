/*
 * Defines the event model kept in the event store and its Moshi form. EventJsonAdapter flattens
 * any Event into one map: first the common fields, with "type" holding the EventType constant
 * name, then the fields of the subclass. It rebuilds the matching subclass from that map, and
 * FACTORY makes Moshi use the adapter for Event and every subclass.
 */
package ir.dorravo.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.millis

/** Kinds of analytics events; [jsonName] is the name sent to the server. */
enum class EventType(val jsonName: String) {
    /**
     * The stored JSON records the constant name (SESSION_START), and fromJson reads it back with
     * valueOf. The jsonName ("sessionStart") is what ParcelEvent.toMap sends. Renaming a constant
     * therefore breaks reading events that were stored earlier.
     */
    SESSION_START("sessionStart"),
    SESSION_STOP("sessionStop"),
    REVENUE("revenue"),
    CUSTOM("custom"),
    METRIX_MESSAGE("metrixMessage")
}

/** How soon an event should be sent; higher priorities compare greater. */
enum class SendPriority {
    /**
     * Declaration order sets the comparison order (WHENEVER < IMMEDIATE). Priorities are also
     * stored by name, so both reordering and renaming change behaviour.
     */
    WHENEVER,
    IMMEDIATE
}

/** Names of the system messages the SDK sends to its server. */
enum class MetrixMessage(val messageName: String) {
    /**
     * Stored by constant name (FCM_TOKEN) but sent by messageName ("fcmToken") in
     * SystemParcelEvent.
     */
    FCM_TOKEN("fcmToken"),
    DEEPLINK_RE_ATTRIBUTION("deeplinkReAttribution"),
    USER_ATTRIBUTES("userAttributes"),
    USER_CUSTOM_ID("userCustomId")
}

/**
 * Both stored and sent by constant name, and fromJson reads it with valueOf, so an unknown name
 * throws IllegalArgumentException.
 */
enum class RevenueCurrency {
    IRR,
    USD,
    EUR
}

/** An event waiting in the [EventStore]; [connectionType] is the network type when it happened. */
abstract class Event(
    val type: EventType,
    val id: String,
    val time: Time,
    val sendPriority: SendPriority,
    val connectionType: String
)

class SessionStartEvent(
    id: String,
    val sessionId: String,
    val sessionNum: Int,
    time: Time,
    sendPriority: SendPriority,
    networkType: String
) : Event(EventType.SESSION_START, id, time, sendPriority, networkType)

class SessionStopEvent(
    id: String,
    val sessionId: String,
    val sessionNum: Int,
    sendPriority: SendPriority,
    activityFlow: List<String>,
    val duration: Long,
    networkType: String,
    time: Time
) : Event(EventType.SESSION_STOP, id, time, sendPriority, networkType) {
    /**
     * Holds the same list object that was passed in as activityFlow.
     */
    val screenFlow: List<String> = activityFlow
}

class CustomEvent(
    id: String,
    val sessionId: String,
    val sessionNum: Int,
    time: Time,
    sendPriority: SendPriority,
    eventSlug: String,
    val attributes: Map<String, String>,
    val referrer: Map<String, String>,
    networkType: String,
    val metrics: Map<String, Double> = emptyMap()
) : Event(EventType.CUSTOM, id, time, sendPriority, networkType) {
    val name: String = eventSlug
}

class Revenue(
    id: String,
    val sessionId: String,
    val sessionNum: Int,
    time: Time,
    sendPriority: SendPriority,
    networkType: String,
    eventSlug: String,
    val revenue: Double,
    val orderId: String?,
    val currency: RevenueCurrency
) : Event(EventType.REVENUE, id, time, sendPriority, networkType) {
    val name: String = eventSlug
}

/** A message of the SDK itself (push token, user id …); carries no session. */
class SystemEvent(
    id: String,
    time: Time,
    sendPriority: SendPriority,
    networkType: String,
    type: MetrixMessage,
    metaData: Map<String, String>
) : Event(EventType.METRIX_MESSAGE, id, time, sendPriority, networkType) {
    val messageName: MetrixMessage = type
    val data: Map<String, String> = metaData
}

class EventRestoreException(message: String, cause: Throwable) : MetrixException(message, cause)

/** Writes and reads every [Event] kind as one JSON object, told apart by its "type" field. */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
    /**
     * Moshi's standard adapter for Map<String, Any> reads every JSON number back as a Double. That
     * is why fromJson converts numbers with toLong and toInt.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // linkedMapOf keeps insertion order, so the common fields are written first. The time is
        // stored as milliseconds only and comes back as a MILLISECONDS Time, which still equals
        // the original by toMillis.
        val map = linkedMapOf<String, Any?>(
            "type" to value.type.name,
            "id" to value.id,
            "time" to value.time.toMillis(),
            "sendPriority" to value.sendPriority.name,
            "connectionType" to value.connectionType
        )
        // An Event subclass that none of these branches matches is written with only the five
        // common fields.
        when (value) {
            is SessionStartEvent -> map += mapOf("sessionId" to value.sessionId, "sessionNum" to value.sessionNum)
            is SessionStopEvent -> map += mapOf(
                "sessionId" to value.sessionId, "sessionNum" to value.sessionNum,
                "screenFlow" to value.screenFlow, "duration" to value.duration
            )
            is CustomEvent -> map += mapOf(
                "sessionId" to value.sessionId, "sessionNum" to value.sessionNum, "name" to value.name,
                "attributes" to value.attributes, "referrer" to value.referrer, "metrics" to value.metrics
            )
            is Revenue -> map += mapOf(
                "sessionId" to value.sessionId, "sessionNum" to value.sessionNum, "name" to value.name,
                "revenue" to value.revenue, "orderId" to value.orderId, "currency" to value.currency.name
            )
            is SystemEvent -> map += mapOf("name" to value.messageName.name, "data" to value.data)
        }
        mapAdapter.toJson(writer, map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Event? {
        // A JSON null yields a null event.
        val map = mapAdapter.fromJson(reader) ?: return null
        // A missing or wrongly typed field throws JsonDataException. Unknown enum names in the
        // lines below throw IllegalArgumentException from valueOf instead.
        fun string(key: String) = map[key] as? String ?: throw com.squareup.moshi.JsonDataException("Missing $key")
        fun number(key: String) = (map[key] as? Number) ?: throw com.squareup.moshi.JsonDataException("Missing $key")
        val id = string("id")
        // For example, a stored 1.7E12 read back as a Double becomes millis(1700000000000).
        val time = millis(number("time").toLong())
        val priority = SendPriority.valueOf(string("sendPriority"))
        val network = string("connectionType")
        return when (EventType.valueOf(string("type"))) {
            // A sessionNum stored as 3 is read as 3.0, and toInt turns it back into 3.
            EventType.SESSION_START -> SessionStartEvent(id, string("sessionId"), number("sessionNum").toInt(), time, priority, network)
            // The list's elements are not type-checked by the cast. If "screenFlow" is missing or
            // is not a list, the event gets an empty flow.
            EventType.SESSION_STOP -> SessionStopEvent(
                id, string("sessionId"), number("sessionNum").toInt(), priority,
                map["screenFlow"] as? List<String> ?: emptyList(), number("duration").toLong(), network, time
            )
            EventType.CUSTOM -> CustomEvent(
                id, string("sessionId"), number("sessionNum").toInt(), time, priority, string("name"),
                map["attributes"] as? Map<String, String> ?: emptyMap(), map["referrer"] as? Map<String, String> ?: emptyMap(),
                network, (map["metrics"] as? Map<String, Number>)?.mapValues { it.value.toDouble() } ?: emptyMap()
            )
            // orderId is optional and becomes null when absent; revenue and currency are required.
            EventType.REVENUE -> Revenue(
                id, string("sessionId"), number("sessionNum").toInt(), time, priority, network, string("name"),
                number("revenue").toDouble(), map["orderId"] as? String, RevenueCurrency.valueOf(string("currency"))
            )
            // The "name" key holds the MetrixMessage constant name here, not its messageName.
            EventType.METRIX_MESSAGE -> SystemEvent(
                id, time, priority, network, MetrixMessage.valueOf(string("name")),
                map["data"] as? Map<String, String> ?: emptyMap()
            )
        }
    }

    companion object {
        /** Serves [Event] and its subclasses. */
        val FACTORY = Factory { type, _, moshi ->
            val raw = Types.getRawType(type)
            // Returns this adapter for Event or any subclass, so a request for SessionStartEvent
            // also gets a JsonAdapter<Event>. It returns null for other types, which lets Moshi
            // try its next factory.
            if (Event::class.java.isAssignableFrom(raw)) EventJsonAdapter(moshi) else null
        }
    }
}
