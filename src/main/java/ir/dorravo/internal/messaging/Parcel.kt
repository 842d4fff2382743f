package ir.dorravo.internal.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.messaging.message.StoredMessage
import ir.dorravo.internal.messaging.stamp.ParcelStamp

/** How soon a message should be sent (the analytics module's priorities). */
typealias SendPriority = ir.dorravo.messaging.SendPriority

/** A batch of the SDK's upstream messages (notification reports, form data …) sent in one request. */
internal open class Parcel(val parcelId: String, val messages: List<StoredMessage>) {
    /** Writes the parcel's fields into an open JSON object. */
    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        writer.name("id").value(parcelId)
        writer.name("messages")
        writer.beginArray()
        messages.forEach { message ->
            val fields = linkedMapOf<String, Any?>("type" to message.type, "id" to message.id, "timestamp" to message.time)
            mapAdapter.fromJson(message.data)?.let { fields.putAll(it) }
            mapAdapter.toJson(writer, fields)
        }
        writer.endArray()
    }

    /** Writes a parcel, with its stamps when it is a [StampedParcel]; parcels are never read. */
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

        override fun fromJson(reader: JsonReader): Parcel? = throw UnsupportedOperationException("Parcels are only sent")

        companion object {
            val FACTORY = Factory { type, _, moshi ->
                if (Parcel::class.java.isAssignableFrom(Types.getRawType(type))) Adapter(moshi) else null
            }
        }
    }
}

/** A parcel with the registered stamps, written under "metaData" by their names. */
internal class StampedParcel(parcel: Parcel, val stamps: List<ParcelStamp>) : Parcel(parcel.parcelId, parcel.messages) {
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        super.toJson(moshi, writer)
        writer.name("metaData")
        writer.beginObject()
        stamps.forEach {
            writer.name(it.name)
            it.toJson(moshi, writer)
        }
        writer.endObject()
    }
}
