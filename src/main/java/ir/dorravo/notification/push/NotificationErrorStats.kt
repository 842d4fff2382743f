/*
 * Holds per-message counts of notification failures: build failures keyed by field and validation
 * failures keyed by error type. A nested Moshi adapter persists it as one JSON object. Both maps
 * are mutable, so callers increment counts in place and then store the object again.
 */
package ir.dorravo.notification.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationErrorStats(
    val buildErrors: MutableMap<PushNotificationField, Int>,
    val validationErrors: MutableMap<NotificationValidationError, Int>,
) {
    /** Reads and writes the stats as {"build": {field: count}, "validation": {error: count}}. */
    class Adapter(moshi: Moshi) : JsonAdapter<NotificationErrorStats>() {
        /**
         * Moshi handles the enum map keys. The boxed Integer type is needed because a Kotlin Int
         * reflects as a primitive, and primitives cannot be type arguments.
         */
        private val buildAdapter: JsonAdapter<Map<PushNotificationField, Int>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, PushNotificationField::class.java, Integer::class.java)
        )
        private val validationAdapter: JsonAdapter<Map<NotificationValidationError, Int>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, NotificationValidationError::class.java, Integer::class.java)
        )

        override fun fromJson(reader: JsonReader): NotificationErrorStats {
            // Both maps start as null, so a section missing from the JSON ends up as an empty map
            // rather than failing.
            var build: Map<PushNotificationField, Int>? = null
            var validation: Map<NotificationValidationError, Int>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown names are skipped, so extra fields in stored JSON are ignored.
                when (reader.nextName()) {
                    "build" -> build = buildAdapter.fromJson(reader)
                    "validation" -> validation = validationAdapter.fromJson(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The maps are copied into mutable ones so the tracker can update counts. For example,
            // {"validation":{...}} yields an empty buildErrors map.
            return NotificationErrorStats(build.orEmpty().toMutableMap(), validation.orEmpty().toMutableMap())
        }

        override fun toJson(writer: JsonWriter, value: NotificationErrorStats?) {
            // A null stats value is written as JSON null.
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("build")
            buildAdapter.toJson(writer, value.buildErrors)
            writer.name("validation")
            validationAdapter.toJson(writer, value.validationErrors)
            writer.endObject()
        }
    }
}
