/*
 * Writes a list stamp as a JSON array, collecting its elements anew on every toJson call.
 */
package ir.dorravo.internal.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.writeToWriter

internal abstract class `ListStamp$Dynamic` : ListStamp() {

    final override fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.beginArray()
        // Collected on each call, so later data changes still appear.
        collectStampData().forEach {
            writeToWriter(moshi, writer, it)
        }
        writer.endArray()
    }
}
