/*
 * Converts one entry of an event's exception list between JSON and ExceptionModel. type, value and
 * module are optional strings sharing typeAdapter. stacktrace is required and is parsed by the
 * adapter Moshi supplies for StackTraceModel, so fromJson throws when it is null or missing.
 * toJson always writes the four keys in the order type, value, module, stacktrace.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SentryEventModel_ExceptionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ExceptionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "module",
            "stacktrace")

    /**
     * The "type" name only labels this adapter in error messages; the same instance also handles
     * value and module.
     */
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val stacktraceAdapter: JsonAdapter<SentryEventModel.ExceptionModel.StackTraceModel> =
            moshi.adapter(SentryEventModel.ExceptionModel.StackTraceModel::class.java, emptySet(),
            "stacktrace")

    override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel {
        reader.beginObject()
        var type: String? = null
        var value: String? = null
        var module: String? = null
        var stacktrace: SentryEventModel.ExceptionModel.StackTraceModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> value = typeAdapter.fromJson(reader)
                2 -> module = typeAdapter.fromJson(reader)
                // A null stacktrace fails immediately here. An absent one fails after endObject,
                // when the model is built.
                3 -> stacktrace = stacktraceAdapter.fromJson(reader) ?: throw unexpectedNull("stacktrace",
                        "stacktrace", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An entry with only type and stacktrace yields value and module as null. An entry without
        // stacktrace makes this call throw missingProperty.
        return SentryEventModel.ExceptionModel(
                type = type,
                value = value,
                module = module,
                stacktrace = stacktrace ?: throw missingProperty("stacktrace", "stacktrace",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ExceptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("value")
        typeAdapter.toJson(writer, value_.value)
        writer.name("module")
        typeAdapter.toJson(writer, value_.module)
        writer.name("stacktrace")
        stacktraceAdapter.toJson(writer, value_.stacktrace)
        writer.endObject()
    }

    /**
     * 53 is the label's length: 21 for the prefix, 31 for "SentryEventModel.ExceptionModel" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel").append(')')
    }
}
