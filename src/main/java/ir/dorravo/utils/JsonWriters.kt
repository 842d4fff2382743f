/*
 * Writes arbitrary values, maps and lists into a Moshi JsonWriter, keeping null entries instead of
 * dropping them.
 */
package ir.dorravo.utils

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Writes any JSON-like value (map, list, string, number, boolean, null) through Moshi. */
fun writeToWriter(moshi: Moshi, writer: JsonWriter, value: Any?) {
    moshi.adapter<Any>(Any::class.java).serializeNulls().toJson(writer, value)
}

fun mapWriter(moshi: Moshi, writer: JsonWriter, map: Map<String, Any?>) {
    moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .serializeNulls().toJson(writer, map)
}

fun listWriter(moshi: Moshi, writer: JsonWriter, list: List<Any?>) {
    // Each element goes through writeToWriter, so maps and lists nested in the list are written by
    // Moshi's general adapter.
    writer.beginArray()
    list.forEach { writeToWriter(moshi, writer, it) }
    writer.endArray()
}
