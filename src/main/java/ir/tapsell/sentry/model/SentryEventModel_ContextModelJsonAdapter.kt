/*
 * Reads and writes the contexts object of an event, which holds four optional sections: app, os,
 * device and user. Every field is nullable, so a missing or null section is never rejected here.
 * Parsing fails only when a nested adapter fails or the input is not an object. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentryEventModel_ContextModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app", "os", "device",
            "user")

    /**
     * Each section is passed to the adapter Moshi supplies for its type, so a section that its own
     * adapter rejects still makes this parse fail.
     */
    private val appAdapter: JsonAdapter<SentryEventModel.ContextModel.AppModel?> =
            moshi.adapter(SentryEventModel.ContextModel.AppModel::class.java, emptySet(), "app")

    private val osAdapter: JsonAdapter<SentryEventModel.ContextModel.OsModel?> =
            moshi.adapter(SentryEventModel.ContextModel.OsModel::class.java, emptySet(), "os")

    private val deviceAdapter: JsonAdapter<SentryEventModel.ContextModel.DeviceModel?> =
            moshi.adapter(SentryEventModel.ContextModel.DeviceModel::class.java, emptySet(),
            "device")

    private val userAdapter: JsonAdapter<SentryEventModel.UserModel?> =
            moshi.adapter(SentryEventModel.UserModel::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel {
        reader.beginObject()
        var app: SentryEventModel.ContextModel.AppModel? = null
        var os: SentryEventModel.ContextModel.OsModel? = null
        var device: SentryEventModel.ContextModel.DeviceModel? = null
        var user: SentryEventModel.UserModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> app = appAdapter.fromJson(reader)
                1 -> os = osAdapter.fromJson(reader)
                2 -> device = deviceAdapter.fromJson(reader)
                3 -> user = userAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a ContextModel with all four fields null.
        return SentryEventModel.ContextModel(
                app = app,
                os = os,
                device = device,
                user = user
        )
    }

    /**
     * All four names are written in the order app, os, device, user. A null section is written as
     * JSON null or dropped, according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        appAdapter.toJson(writer, value_.app)
        writer.name("os")
        osAdapter.toJson(writer, value_.os)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * 51 is the label's length: 21 for the prefix, 29 for "SentryEventModel.ContextModel" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel").append(')')
    }
}
