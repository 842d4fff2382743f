/*
 * Converts the os section between JSON and OsModel. name and version are optional strings read by
 * one shared adapter, and rooted is an optional Boolean. versionCode is a required Int, so
 * fromJson throws if it is null or missing. Unknown keys are skipped, and a repeated key keeps its
 * last value.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SentryEventModel_ContextModel_OsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.OsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version",
            "versionCode", "rooted")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Int::class.java gives the primitive int adapter, so versionCode cannot come back as null
     * here. In AppModel a key of the same name is a nullable Long.
     */
    private val versionCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "versionCode")

    private val rootedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "rooted")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.OsModel {
        reader.beginObject()
        var name: String? = null
        var version: String? = null
        // Held as nullable until the end so that an absent key can be detected and reported by
        // missingProperty.
        var versionCode: Int? = null
        var rooted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> version = nameAdapter.fromJson(reader)
                2 -> versionCode = versionCodeAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
                        "versionCode", reader)
                3 -> rooted = rootedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"name":"Android"} fails here because versionCode never appeared. {"versionCode":30}
        // succeeds, with name, version and rooted null.
        return SentryEventModel.ContextModel.OsModel(
                name = name,
                version = version,
                versionCode = versionCode ?: throw missingProperty("versionCode", "versionCode",
                        reader),
                rooted = rooted
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.OsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("version")
        nameAdapter.toJson(writer, value_.version)
        writer.name("versionCode")
        versionCodeAdapter.toJson(writer, value_.versionCode)
        writer.name("rooted")
        rootedAdapter.toJson(writer, value_.rooted)
        writer.endObject()
    }

    /**
     * 59 is the label's length: 21 for the prefix, 37 for "SentryEventModel.ContextModel.OsModel"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.OsModel")
                .append(')')
    }
}
