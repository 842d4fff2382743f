/*
 * Reads and writes UrlAction as a JSON object with one optional url key. Unknown keys are skipped.
 * A missing or null url gives a UrlAction whose url is null, and toJson writes url even when it is
 * null.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @suppress
 */
class UrlActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrlAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "url",
            )

    /**
     * The constructor is called directly because url has no default, so no presence mask is
     * needed.
     */
    override fun fromJson(reader: JsonReader): UrlAction {
        var url: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UrlAction(url)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UrlAction?,
    ) {
        // A null value throws instead of producing JSON null; wrap the adapter with nullSafe to
        // allow null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = ActionStrings.getString(31, "GeneratedJsonAdapter(UrlAction)", "toString(...)")
}
