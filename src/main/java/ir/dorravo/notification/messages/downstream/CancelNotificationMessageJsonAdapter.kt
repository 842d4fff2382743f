/*
 * Moshi adapter that reads and writes CancelNotificationMessage as a JSON object with one string
 * key, "id". Reading walks every name in the object and skips unknown ones. The message is built
 * only after endObject, once the adapter knows whether "id" appeared.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CancelNotificationMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelNotificationMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): CancelNotificationMessage {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other name. For -1
            // both the name and its value are skipped, so extra keys do not fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for id fails at once. If the id key repeats, the last value wins.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        // An object with no id key at all throws missingProperty here, after the whole object has
        // been consumed.
        return CancelNotificationMessage(
            id = id ?: throw missingProperty("id", "id", reader),
        )
    }

    /**
     * A null message throws instead of writing JSON null; callers that need null output must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CancelNotificationMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelNotificationMessage)"
}
