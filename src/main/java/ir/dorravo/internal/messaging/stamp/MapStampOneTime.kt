package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.writeToWriter

/**
 * A parcel stamp which its data is calculated only once and cannot be changed.
 */
internal abstract class `MapStamp$OneTime` : MapStamp() {
    /**
     * Computed on first access and cached; stampData and toJson always use this same map.
     */
    private val parcelData by lazy {
        collectStampData()
    }

    val stampData: Map<String, Any?>
        get() = parcelData

    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writeToWriter(moshi, writer, parcelData)
    }
}
