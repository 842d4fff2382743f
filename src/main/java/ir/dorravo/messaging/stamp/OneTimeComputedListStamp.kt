/*
 * Base for list-shaped stamps: toJson passes the lazily collected parcelData to listWriter, so
 * collectStampData runs only until it first returns a result.
 */
package ir.dorravo.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.listWriter

abstract class OneTimeComputedListStamp : ListStamp() {
    // Collected on first use and reused afterwards
    private val parcelData by lazy { collectStampData() }
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        listWriter(moshi, writer, parcelData)
    }
}
