/*
 * Models the outgoing form of events and writes parcels as JSON. Each ParcelEvent turns itself
 * into an ordered field map that uses the wire names: jsonName for the type and messageName for
 * system messages. Parcel writes its id and those maps as an "events" array, Adapter wraps that in
 * one JSON object, and ParcelStamper wraps a plain parcel with its stamps before sending.
 */
package ir.dorravo.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.utils.common.IdGenerator
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.messaging.stamp.AppInfoStamp
import ir.dorravo.messaging.stamp.DeviceInfoStamp
import ir.dorravo.messaging.stamp.ParcelStamp
import ir.dorravo.messaging.stamp.ReferrerInfoStamp
import ir.dorravo.messaging.stamp.SimInfoStamp

/** An event as it is sent in a [Parcel]; [toMap] gives its JSON fields. */
abstract class ParcelEvent(val type: EventType, val id: String, val time: Time, val connectionType: String) {
    /**
     * Kotlin's Map.plus returns a LinkedHashMap, so the overrides that add fields with + keep
     * these common fields first. The key here is "timestamp", while the stored Event form uses
     * "time".
     */
    open fun toMap(): Map<String, Any?> = linkedMapOf(
        "type" to type.jsonName,
        "id" to id,
        "timestamp" to time.toMillis(),
        "connectionType" to connectionType
    )
}

class SessionStartParcelEvent(
    type: EventType, id: String, val sessionId: String, val sessionNum: Int, time: Time, connectionType: String
) : ParcelEvent(type, id, time, connectionType) {
    /**
     * The type is taken as given, not fixed by the class, so the caller must pass the matching
     * EventType.
     */
    override fun toMap() = super.toMap() + mapOf("sessionId" to sessionId, "sessionNum" to sessionNum)
}

class SessionStopParcelEvent(
    type: EventType, id: String, val sessionId: String, val sessionNum: Int, time: Time,
    val screenFlow: List<String>, val duration: Long, connectionType: String
) : ParcelEvent(type, id, time, connectionType) {
    /**
     * The flow is sent under "flow", while the stored SessionStopEvent uses "screenFlow".
     */
    override fun toMap() = super.toMap() + mapOf(
        "sessionId" to sessionId, "sessionNum" to sessionNum, "flow" to screenFlow, "duration" to duration
    )
}

class ParcelRevenue(
    type: EventType, id: String, val sessionId: String, val sessionNum: Int, time: Time, val name: String,
    val revenue: Double, val orderId: String?, val currency: RevenueCurrency, connectionType: String
) : ParcelEvent(type, id, time, connectionType) {
    override fun toMap() = super.toMap() + mapOf(
        "sessionId" to sessionId, "sessionNum" to sessionNum, "name" to name,
        "revenue" to revenue, "orderId" to orderId, "currency" to currency.name
    )
}

/**
 * Unlike the stored CustomEvent, this class has no referrer field.
 */
class CustomParcelEvent(
    type: EventType, id: String, val sessionId: String, val sessionNum: Int, time: Time, val name: String,
    val attributes: Map<String, String>, val metrics: Map<String, Double>, connectionType: String
) : ParcelEvent(type, id, time, connectionType) {
    override fun toMap() = super.toMap() + mapOf(
        "sessionId" to sessionId, "sessionNum" to sessionNum, "name" to name,
        "attributes" to attributes, "metrics" to metrics
    )
}

class SystemParcelEvent(
    type: EventType, id: String, time: Time, val messageName: MetrixMessage, val data: Map<String, String>,
    connectionType: String
) : ParcelEvent(type, id, time, connectionType) {
    /**
     * For example, FCM_TOKEN is sent as "name": "fcmToken".
     */
    override fun toMap() = super.toMap() + mapOf("name" to messageName.messageName, "data" to data)
}

/** A batch of events sent to the server in one request. */
open class Parcel(val parcelId: String, val events: List<ParcelEvent>) {
    /** Opens the parcel's JSON object and writes its fields; the caller closes it. */
    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        // Writes inside an object that the caller has already opened; Adapter.toJson opens and
        // closes it.
        writer.name("id").value(parcelId)
        writer.name("events")
        writer.beginArray()
        // Each event map goes through Moshi's generic map adapter, so nested lists, maps and
        // numbers are written by Moshi's standard adapters.
        events.forEach { mapAdapter.toJson(writer, it.toMap()) }
        writer.endArray()
    }

    companion object {
        /**
         * Parcel ids are 16-character ids from IdGenerator.
         */
        fun generateParcelId(): String = IdGenerator.generateId()
    }

    /** Writes a parcel (and its stamps, for a StampedParcel) as one JSON object; parcels are never read. */
    class Adapter(private val moshi: Moshi) : JsonAdapter<Parcel>() {
        override fun toJson(writer: JsonWriter, value: Parcel?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            value.toJson(moshi, writer)
            writer.endObject()
        }

        /**
         * Reading is refused with UnsupportedOperationException, so a parcel can never be restored
         * from JSON.
         */
        override fun fromJson(reader: JsonReader): Parcel? = throw UnsupportedOperationException("Parcels are only sent")

        companion object {
            // Matches Parcel and every subclass, so a subclass goes through this Adapter and still
            // writes its own fields through its toJson override.
            val FACTORY = Factory { type, _, moshi ->
                if (Parcel::class.java.isAssignableFrom(Types.getRawType(type))) Adapter(moshi) else null
            }
        }
    }
}

/** Adds the registered stamps (app, device, SIM and referrer info) to parcels before sending. */
class ParcelStamper(private val stamps: List<ParcelStamp> = listOf(AppInfoStamp, DeviceInfoStamp, SimInfoStamp, ReferrerInfoStamp)) {
    /**
     * An already stamped parcel is returned unchanged, so stamping twice never nests wrappers.
     * Every new StampedParcel gets this stamper's full stamp list.
     */
    internal fun stampParcel(parcel: Parcel): StampedParcel =
        if (parcel is StampedParcel) parcel else StampedParcel(parcel, stamps)
}
