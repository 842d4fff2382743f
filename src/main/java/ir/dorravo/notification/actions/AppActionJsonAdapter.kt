/*
 * Moshi adapter for AppAction, which has no fields: reading accepts any JSON object and discards
 * its contents, and writing always emits an empty object.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppActionJsonAdapter(moshi: Moshi) : JsonAdapter<AppAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AppAction {
        reader.beginObject()
        while (reader.hasNext()) {
            // With no option names, selectName returns -1 for every key and leaves the name
            // unconsumed, so both skipName and skipValue are needed to move past each entry.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppAction()
    }

    override fun toJson(writer: JsonWriter, value_: AppAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppAction)"
}
