package ir.dorravo.notification.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.message.SystemEvent
import java.io.IOException

/** A parcel of the module's system events: its id and its messages, each named by its "event". */
internal object DownstreamParcel {
    /** The events this module reads back by their names. */
    private val eventTypes = mapOf("trackPushNotification" to TrackNotification::class.java, "inAppResponse" to TrackInApp::class.java)

    /** Reads {"id": …, "messages": […]}; messages of other kinds are left out. */
    class Adapter(private val moshi: Moshi) : JsonAdapter<MessageBatch>() {
        override fun fromJson(reader: JsonReader): MessageBatch {
            val parcel = try {
                reader.readJsonValue() as? Map<*, *>
            } catch (e: IOException) {
                throw ParcelParseException(e)
            } ?: throw ParcelParseException("Downstream parcel is not an object")
            val id = parcel["id"] as? String ?: throw ParcelParseException("Downstream parcel has no id")
            val messages = ArrayList<SystemEvent>()
            (parcel["messages"] as? List<*>)?.forEach { message ->
                val type = eventTypes[(message as? Map<*, *>)?.get("event")] ?: return@forEach
                moshi.adapter(type).fromJsonValue(message)?.let { messages.add(it) }
            }
            return MessageBatch(id, messages)
        }

        override fun toJson(writer: JsonWriter, value: MessageBatch?) {
            writer.beginObject()
            writer.name("id").value(value?.parcelId)
            writer.name("messages").beginArray()
            value?.messages?.forEach { moshi.adapter(it.javaClass).toJson(writer, it) }
            writer.endArray()
            writer.endObject()
        }
    }
}
