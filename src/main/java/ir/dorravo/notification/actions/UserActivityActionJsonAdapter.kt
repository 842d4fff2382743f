/*
 * Reads and writes UserActivityAction, mapping activity_extra to activityExtra and action_data to
 * the required activityClassName. fromJson skips unknown keys and accepts a missing or null
 * activity_extra. It fails with a JsonDataException from Moshi's Util helpers when action_data is
 * null or absent.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

/**
 * @suppress
 */
class UserActivityActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserActivityAction>() {
    /**
     * This order sets the selectName indices: 0 is activity_extra and 1 is action_data.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "activity_extra",
            "action_data",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "activityExtra",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi
            .adapter(
                String::class.java,
                emptySet(),
                "activityClassName",
            )

    override fun fromJson(reader: JsonReader): UserActivityAction {
        var activityExtra: String? = null
        var activityClassName: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> activityExtra = nullableStringAdapter.fromJson(reader)
                // An explicit null for action_data fails at once through unexpectedNull, which
                // names the property activityClassName and the JSON key action_data.
                1 -> activityClassName =
                    stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "activityClassName",
                        "action_data",
                        reader,
                    )
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object is consumed first. If action_data never
        // appeared, missingProperty reports it.
        return UserActivityAction(
            activityExtra,
            activityClassName ?: throw JsonUtils.missingProperty(
                "activityClassName",
                "action_data",
                reader,
            ),
        )
    }

    /**
     * Writes both keys every time; activity_extra may be written as null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: UserActivityAction?,
    ) {
        // Rejects a null value; callers that need JSON null must use nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("activity_extra")
        nullableStringAdapter.toJson(writer, value.activityExtra)
        writer.name("action_data")
        stringAdapter.toJson(writer, value.activityClassName)
        writer.endObject()
    }

    override fun toString(): String = ActionStrings.getString(40, "GeneratedJsonAdapter(UserActivityAction)", "toString(...)")
}
