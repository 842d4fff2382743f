/*
 * Converts a JSON object to a SentryEventModel and back, using child adapters that the Moshi
 * instance supplies at construction. fromJson reads keys in any order and matches each against the
 * options table. It keeps the last value seen for each key, and only after the closing brace does
 * it check that every required field arrived. toJson writes all nine keys in one fixed order.
 * platformAdapter is shared by platform, level and release, and the nested tags, modules, contexts
 * and exception values go to the adapters Moshi returns for their types.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SentryEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson must follow the same order: "platform" is 0 and "exception" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "level",
            "release", "tags", "message", "modules", "contexts", "extra",
            "exception")

    private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "platform")

    private val tagsAdapter: JsonAdapter<SentryEventModel.TagsModel> =
            moshi.adapter(SentryEventModel.TagsModel::class.java, emptySet(), "tags")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val modulesAdapter: JsonAdapter<SentryEventModel.ModulesModel> =
            moshi.adapter(SentryEventModel.ModulesModel::class.java, emptySet(), "modules")

    private val contextsAdapter: JsonAdapter<SentryEventModel.ContextModel> =
            moshi.adapter(SentryEventModel.ContextModel::class.java, emptySet(), "contexts")

    /**
     * Values under extra can be any JSON. Moshi's object handling reads nested objects as maps,
     * arrays as lists and numbers as Double, so an integer 3 comes back as 3.0.
     */
    private val extraAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "extra")

    private val exceptionAdapter: JsonAdapter<List<SentryEventModel.ExceptionModel>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            SentryEventModel.ExceptionModel::class.java), emptySet(), "exception")

    override fun fromJson(reader: JsonReader): SentryEventModel {
        reader.beginObject()
        // Each local starts as null, so after the loop a null means the key never appeared (or,
        // for message and exception, came as JSON null); the missingProperty checks below rely on
        // this.
        var platform: String? = null
        var level: String? = null
        var release: String? = null
        var tags: SentryEventModel.TagsModel? = null
        var message: String? = null
        var modules: SentryEventModel.ModulesModel? = null
        var contexts: SentryEventModel.ContextModel? = null
        var extra: Map<String, Any>? = null
        var exception: List<SentryEventModel.ExceptionModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given twice overwrites its earlier value. A JSON null for platform, level
                // or release makes the read fail at once instead of at the final check.
                0 -> platform = platformAdapter.fromJson(reader) ?: throw unexpectedNull("platform",
                        "platform", reader)
                1 -> level = platformAdapter.fromJson(reader) ?: throw unexpectedNull("level",
                        "level", reader)
                2 -> release = platformAdapter.fromJson(reader) ?: throw unexpectedNull("release",
                        "release", reader)
                3 -> tags = tagsAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags",
                        reader)
                4 -> message = messageAdapter.fromJson(reader)
                5 -> modules = modulesAdapter.fromJson(reader) ?: throw unexpectedNull("modules",
                        "modules", reader)
                6 -> contexts = contextsAdapter.fromJson(reader) ?: throw unexpectedNull("contexts",
                        "contexts", reader)
                7 -> extra = extraAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra",
                        reader)
                8 -> exception = exceptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, nested objects included, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required field is checked. So {"platform":"android"}
        // gets through the loop and then fails here on level.
        reader.endObject()
        return SentryEventModel(
                platform = platform ?: throw missingProperty("platform", "platform", reader),
                level = level ?: throw missingProperty("level", "level", reader),
                release = release ?: throw missingProperty("release", "release", reader),
                tags = tags ?: throw missingProperty("tags", "tags", reader),
                message = message,
                modules = modules ?: throw missingProperty("modules", "modules", reader),
                contexts = contexts ?: throw missingProperty("contexts", "contexts", reader),
                extra = extra ?: throw missingProperty("extra", "extra", reader),
                exception = exception
        )
    }

    /**
     * Writes every property, including message and exception when they are null; whether a null
     * entry is kept depends on the writer's serializeNulls setting. A null model throws, so
     * nullable positions need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SentryEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        platformAdapter.toJson(writer, value_.platform)
        writer.name("level")
        platformAdapter.toJson(writer, value_.level)
        writer.name("release")
        platformAdapter.toJson(writer, value_.release)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("modules")
        modulesAdapter.toJson(writer, value_.modules)
        writer.name("contexts")
        contextsAdapter.toJson(writer, value_.contexts)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.name("exception")
        exceptionAdapter.toJson(writer, value_.exception)
        writer.endObject()
    }

    /**
     * The capacity is the label's exact length: 21 characters of prefix, 16 for the type name and
     * 1 for the closing parenthesis, giving 38.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SentryEventModel").append(')')
    }
}
