/*
 * Converts TrackNotification to and from a JSON object keyed action, trackId, data, event, id,
 * signature, time and type. When reading, keys may come in any order. action, trackId and data
 * feed the constructor, and the other five are assigned afterwards, each keeping its current value
 * when its key is missing. mask0 shows whether data was supplied, and that chooses between a
 * direct constructor call and a reflected call that lets data default. Writing always emits all
 * eight keys in options order.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.dorravo.utils.common.Time
import java.lang.reflect.Constructor

internal class TrackNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackNotification>() {

    /**
     * selectName returns a key's position in this list, and the when indices below rely on that
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "trackId", "data", "event",
        "id", "signature",
        "time", "type")

    /**
     * Reads action, trackId, event, id and type, none of which may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    /**
     * time is required, so a null from this adapter is rejected when reading.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<TrackNotification>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TrackNotification").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackNotification {
        var data: Map<String, String>? = null
        var signature: String? = null
        // Set only when the key appears, so "signature": null replaces the object's value while an
        // absent key leaves it alone.
        var signature_isPresent = false
        // Bit 2 is cleared once "data" is read, so its default value is not applied
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var messageId: String? = null
        var event: String? = null
        var id: String? = null
        var time: Time? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null on a required key throws unexpectedNull with both the
                    // Kotlin name and the JSON name.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "action", reader)
                }
                1 -> {
                    messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                        "trackId", reader)
                }
                2 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffb yields -5, and reading data as null still clears
                    // the bit.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                    "event", reader)
                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                5 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    signature_isPresent = true
                }
                6 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                    reader)
                7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value as the next token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TrackNotification
        // -5 means data was read, so its value goes to the plain constructor; -1 means it was not,
        // and the reflected path supplies data's default.
        if (mask0 == 0xfffffffb.toInt()) {
            result = TrackNotification(
                    name = name ?: throw Util.missingProperty("name", "action", reader),
                    messageId = messageId ?: throw Util.missingProperty("messageId", "trackId", reader),
                    data = data
            )
        } else {
            // The reflected constructor takes the three values, then the mask and an argument of
            // Moshi's marker type; two threads racing here may each do the lookup.
            val localConstructor: Constructor<TrackNotification> = this.constructorRef
                ?: TrackNotification::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            result = localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "action", reader),
                    messageId ?: throw Util.missingProperty("messageId", "trackId", reader),
                    data,
                    mask0,
                    null
            )
        }
        // Keys missing from the JSON keep whatever value the new object already holds.
        result.event = event ?: result.event
        result.id = id ?: result.id
        if (signature_isPresent) {
            result.signature = signature
        }
        result.time = time ?: result.time
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: TrackNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the eight keys is written every time, and data and signature may carry null.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.name)
        writer.name("trackId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("data")
        nullableMapOfStringStringAdapter.toJson(writer, value.data)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
