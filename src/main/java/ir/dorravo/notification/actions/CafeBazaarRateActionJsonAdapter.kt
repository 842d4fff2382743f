/*
 * Reads and writes CafeBazaarRateAction, which carries no data: any object is accepted and its
 * members are discarded, a fresh instance is returned, and output is always {}.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CafeBazaarRateActionJsonAdapter(moshi: Moshi) : JsonAdapter<CafeBazaarRateAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): CafeBazaarRateAction {
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty Options can match nothing, so every key falls to -1 and is skipped name
            // then value; extra keys therefore never cause an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CafeBazaarRateAction()
    }

    override fun toJson(writer: JsonWriter, value_: CafeBazaarRateAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CafeBazaarRateAction)"
}
