/*
 * Reads any JSON object as a new FallbackAction, discarding every key and value, and writes it
 * back as an empty object.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FallbackActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FallbackAction>() {

    /**
     * With no names, selectName returns -1 for every key, so the single branch below skips all of
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(FallbackAction)") }

    override fun fromJson(reader: JsonReader): FallbackAction {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FallbackAction()
    }

    override fun toJson(writer: JsonWriter, value_: FallbackAction?) {
        // Null values throw, so wrap with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
