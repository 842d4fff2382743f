/*
 * Reads and writes Header1Model JSON with the keys "eventId", "sent_at" and "dsn", and maps
 * "sent_at" to the time property. Reading matches each key to an options index and skips unknown
 * keys. All three fields must be present and non-null, or reading throws. Writing emits the keys
 * in the same fixed order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

/**
 * JSON adapter for [Header1Model].
 */
internal class Header1ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Header1Model>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "sent_at", "dsn")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): Header1Model {
        var eventId: String? = null
        var time: String? = null
        var dsn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 to 2, or -1 for any other key,
            // whose value is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> eventId = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("eventId", "eventId", reader)
                // A JSON null throws unexpectedNull, which names both the property and its key,
                // here "time" and "sent_at".
                1 -> time = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("time", "sent_at", reader)
                2 -> dsn = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("dsn", "dsn", reader)
            }
        }
        reader.endObject()
        // A missing key is noticed only after the whole object is read; the first absent field,
        // checked in declaration order, throws missingProperty.
        return Header1Model(
            eventId = eventId ?: throw JsonUtils.missingProperty("eventId", "eventId", reader),
            time = time ?: throw JsonUtils.missingProperty("time", "sent_at", reader),
            dsn = dsn ?: throw JsonUtils.missingProperty("dsn", "dsn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Header1Model?) {
        // Null is rejected here; callers that want null written must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("sent_at")
        stringAdapter.toJson(writer, value.time)
        writer.name("dsn")
        stringAdapter.toJson(writer, value.dsn)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Header1Model").append(')')
    }
}
