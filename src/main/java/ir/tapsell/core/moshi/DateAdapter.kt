/*
 * A Moshi adapter that reads dates from either epoch milliseconds or a formatted string with a
 * numeric zone, and always writes the formatted string.
 */
package ir.tapsell.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date

internal class DateAdapter {

    @FromJson
    fun fromJson(json: String): Date {
        // This will work with both epoch and human-readable values.
        val timestamp = json.toLongOrNull() // Returns null if not numeric.
        // A numeric string is taken as milliseconds since the epoch, so "1000" gives one second
        // after the epoch. Any other string must match the pattern, or parse throws.
        return if (timestamp != null) {
            val timestampLong = timestamp.toLong()
            Date(timestampLong)
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json)
        }
    }

    @ToJson
    fun toJson(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return simpleDateFormat.format(date)
    }
}
