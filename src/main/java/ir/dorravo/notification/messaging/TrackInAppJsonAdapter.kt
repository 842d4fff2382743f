/*
 * Reads and writes TrackInApp as a JSON object with the keys action, campaignId, data, event, id,
 * signature, time and type. fromJson accepts keys in any order. It builds the object from action,
 * campaignId and data, then sets the other five fields on it, and any field whose key is absent
 * keeps its existing value. The Int mask records whether data was seen, which picks between the
 * plain constructor and a reflected defaults-aware one cached in constructorRef.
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

internal class TrackInAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackInApp>() {

    /**
     * The order of these keys sets the indices that selectName returns, so the when branches below
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "campaignId", "data", "event",
        "id", "signature",
        "time", "type")

    /**
     * One adapter is shared by all five required string fields, action and campaignId included.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "data")

    /**
     * Used only for signature, so an explicit JSON null is accepted there.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "signature")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<TrackInApp>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TrackInApp").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackInApp {
        var data: Map<String, String>? = null
        var signature: String? = null
        // Tells an explicit "signature": null apart from a missing key, because only the explicit
        // null overwrites the object's signature.
        var signature_isPresent = false
        // Bit 2 is cleared once "data" is read, so its default value is not applied
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        // Holds the campaignId value, which becomes the messageId argument.
        var destType: String? = null
        var event: String? = null
        var id: String? = null
        var time: Time? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required key fails at once, naming both the property and
                    // the JSON key.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "action", reader)
                }
                1 -> {
                    destType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                        "campaignId", reader)
                }
                2 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    // -1 and 0xfffffffb gives 0xfffffffb, which is -5, whatever data's value was,
                    // null included.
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
                    // Both the name and the value are skipped, so the reader stays aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TrackInApp
        // Example: with data present, mask0 is -5 and the plain constructor runs; with data
        // absent, mask0 stays -1 and the else branch lets data take its default.
        if (mask0 == 0xfffffffb.toInt()) {
            result = TrackInApp(
                    name = name ?: throw Util.missingProperty("name", "action", reader),
                    messageId = destType ?: throw Util.missingProperty("messageId", "campaignId", reader),
                    data = data
            )
        } else {
            // Looks up the constructor that takes the three values, an Int mask and Moshi's marker
            // type; two calls racing on first use may each do the lookup.
            val localConstructor: Constructor<TrackInApp> = this.constructorRef
                ?: TrackInApp::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            result = localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "action", reader),
                    destType ?: throw Util.missingProperty("messageId", "campaignId", reader),
                    data,
                    mask0,
                    null
            )
        }
        // Keys that were absent leave the value the object already holds.
        result.event = event ?: result.event
        result.id = id ?: result.id
        // A present key overwrites the signature even when its value is null.
        if (signature_isPresent) {
            result.signature = signature
        }
        result.time = time ?: result.time
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value: TrackInApp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and data and signature go through
        // nullable adapters, so their nulls are accepted.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.name)
        writer.name("campaignId")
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
