/*
 * Base for map-shaped stamps: toJson hands the lazily cached parcelData to mapWriter. Because
 * parcelData is public, a subclass's data can also be read without serializing it.
 */
package ir.dorravo.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.mapWriter

abstract class OneTimeComputedStamp : MapStamp() {
    // Collected on first use and reused afterwards
    val parcelData: Map<String, Any?> by lazy { collectStampData() }
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        mapWriter(moshi, writer, parcelData)
    }
}
