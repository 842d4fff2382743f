/*
 * Converts the app section of a context between JSON and AppModel. All six fields are optional.
 * name, packageName and versionName share one String adapter, minSdk and targetSdk share one Int
 * adapter, and versionCode alone is read as a Long. Unknown keys are skipped, a repeated key keeps
 * its last value, and output always lists the six keys in option order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SentryEventModel_ContextModel_AppModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.AppModel>() {
    /**
     * A name's position here is its branch number in fromJson; for example, "versionCode" is 3 and
     * "targetSdk" is 5. Reordering one without the other would store values in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "packageName",
            "versionName", "versionCode", "minSdk", "targetSdk")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * javaObjectType requests the boxed Long adapter, so a JSON null reads as null instead of
     * failing; minSdkAdapter does the same with the boxed Int.
     */
    private val versionCodeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "versionCode")

    private val minSdkAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "minSdk")

    override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.AppModel {
        reader.beginObject()
        var name: String? = null
        var packageName: String? = null
        var versionName: String? = null
        var versionCode: Long? = null
        var minSdk: Int? = null
        var targetSdk: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> packageName = nameAdapter.fromJson(reader)
                2 -> versionName = nameAdapter.fromJson(reader)
                3 -> versionCode = versionCodeAdapter.fromJson(reader)
                4 -> minSdk = minSdkAdapter.fromJson(reader)
                5 -> targetSdk = minSdkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the input stay null, so {"name":"x"} yields an AppModel with only
        // name set.
        return SentryEventModel.ContextModel.AppModel(
                name = name,
                packageName = packageName,
                versionName = versionName,
                versionCode = versionCode,
                minSdk = minSdk,
                targetSdk = targetSdk
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentryEventModel.ContextModel.AppModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("packageName")
        nameAdapter.toJson(writer, value_.packageName)
        writer.name("versionName")
        nameAdapter.toJson(writer, value_.versionName)
        writer.name("versionCode")
        versionCodeAdapter.toJson(writer, value_.versionCode)
        writer.name("minSdk")
        minSdkAdapter.toJson(writer, value_.minSdk)
        writer.name("targetSdk")
        minSdkAdapter.toJson(writer, value_.targetSdk)
        writer.endObject()
    }

    /**
     * 60 is the label's length: 21 for the prefix, 38 for "SentryEventModel.ContextModel.AppModel"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.AppModel").append(')')
    }
}
