package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.writeToWriter

/**
 * A parcel stamp which its data is calculated only once and cannot be changed.
 */
internal abstract class `ListStamp$OneTime` : ListStamp() {
    /**
     * Collected on first access only; later writes reuse this list even if its sources change.
     */
    private val parcelData by lazy {
        collectStampData()
    }

    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginArray()
        parcelData.forEach {
            writeToWriter(moshi, writer, it)
        }
        writer.endArray()
    }
}
