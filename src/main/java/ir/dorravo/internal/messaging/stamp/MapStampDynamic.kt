package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.writeToWriter

/**
 * A parcel stamp which its data can change dynamically, hence its data gets collected again every time
 * the stamp is written to json.
 */
internal abstract class `MapStamp$Dynamic` : MapStamp() {

    /**
     * Collects the map anew on every call, so each write reflects current values.
     */
    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writeToWriter(moshi, writer, collectStampData())
    }
}
