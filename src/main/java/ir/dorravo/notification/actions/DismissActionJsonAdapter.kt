/*
 * Adapter for DismissAction, which has no properties, so only the object's boundaries matter:
 * every member is skipped on read and an empty object is written.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DismissActionJsonAdapter(moshi: Moshi) : JsonAdapter<DismissAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): DismissAction {
        reader.beginObject()
        while (reader.hasNext()) {
            // Every key misses the empty Options and is skipped name then value, so payloads with
            // extra fields still parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DismissAction()
    }

    override fun toJson(writer: JsonWriter, value_: DismissAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DismissAction)"
}
