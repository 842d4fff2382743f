/*
 * Defines the stores that report referrers, the referrer record and a hand-written Moshi adapter
 * for it. The adapter writes the two times as toMillis() numbers and reads them back through
 * millis. Absent keys, unknown keys and null values all leave the field at its default.
 */
package ir.dorravo.referrer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.millis

/** The app stores whose install referrer the SDK captures. */
enum class DeviceStoreSourceType {
    /**
     * These names are also the lifecycle step keys in ReferrerLifecycle and the store string in
     * Cafe Bazaar records, so renaming a constant changes those keys.
     */
    GOOGLE_PLAY,
    CAFEBAZAAR,
    HUAWEI
}

/** An install referrer as one store reported it; the default means none was found. */
@JsonClass(generateAdapter = true)
data class ReferrerData(
    val availability: Boolean = false,
    val store: String? = null,
    val installBeginTime: Time? = null,
    val referralTime: Time? = null,
    val referrer: String? = null
)

class ReferrerDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReferrerData>() {
    override fun fromJson(reader: JsonReader): ReferrerData {
        var availability = false
        var store: String? = null
        var installBegin: Time? = null
        var referral: Time? = null
        var referrer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A null value is consumed and skipped. For example, {"availability": null} yields
            // false rather than failing in nextBoolean.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Any>()
                continue
            }
            // Unknown keys are skipped; keys that never appear keep the defaults set above.
            when (name) {
                "availability" -> availability = reader.nextBoolean()
                "store" -> store = reader.nextString()
                "installBeginTime" -> installBegin = millis(reader.nextLong())
                "referralTime" -> referral = millis(reader.nextLong())
                "referrer" -> referrer = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ReferrerData(availability, store, installBegin, referral, referrer)
    }

    override fun toJson(writer: JsonWriter, value: ReferrerData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Each field is written under the same name fromJson reads, so a written record parses
        // back into the same fields.
        writer.beginObject()
            .name("availability").value(value.availability)
            .name("store").value(value.store)
            .name("installBeginTime").value(value.installBeginTime?.toMillis())
            .name("referralTime").value(value.referralTime?.toMillis())
            .name("referrer").value(value.referrer)
            .endObject()
    }
}
