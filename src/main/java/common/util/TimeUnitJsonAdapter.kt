/*
 * Converts JSON numbers to and from Duration in the unit named by an annotation class (mode 1). It
 * can also stand for a fixed instance (mode 0). Both factories here build it through the public
 * constructors: a Class argument picks mode 1, and any other object picks mode 0.
 */
package common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ir.tapsell.core.utils.common.Days
import ir.tapsell.core.utils.common.Hours
import ir.tapsell.core.utils.common.Millis
import ir.tapsell.core.utils.common.Minutes
import ir.tapsell.core.utils.common.Seconds
import java.util.concurrent.TimeUnit

// mode 0 reads and writes a fixed instance, mode 1 a duration in the annotated time unit
class TimeUnitJsonAdapter private constructor(val mode: Int, val unitType: Any) : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        if (mode == 0)
            return unitType
        // The number is read as a whole long.
        val value = reader.nextLong()
        // An unit class not in the five known annotations throws IllegalArgumentException.
        val timeUnit = when {
            unitType == Millis::class.java -> TimeUnit.MILLISECONDS
            unitType == Seconds::class.java -> TimeUnit.SECONDS
            unitType == Minutes::class.java -> TimeUnit.MINUTES
            unitType == Hours::class.java -> TimeUnit.HOURS
            unitType == Days::class.java -> TimeUnit.DAYS
            else -> throw IllegalArgumentException(
                "Invalid time unit annotation $unitType"
            )}

        // Example: 90 read under Minutes becomes Duration(90, MINUTES), whose toMillis is 5400000.
        return Duration(value, timeUnit)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (mode == 0) {
            writer.beginObject()
            writer.endObject()
            return
        }
        // A null value makes every branch yield null.
        value as Duration?
        val imputation = when {
            unitType == Millis::class.java -> value?.toMillis()
            // TimeUnit conversions drop fractions, so Duration(90, SECONDS) written under Minutes
            // becomes 1.
            unitType == Seconds::class.java -> value?.let { it.unit.toSeconds(it.amount) }
            unitType == Minutes::class.java -> value?.let { it.unit.toMinutes(it.amount) }
            unitType == Hours::class.java -> value?.let { it.unit.toHours(it.amount) }
            unitType == Days::class.java -> value?.let { it.unit.toDays(it.amount) }
            else -> throw IllegalArgumentException("Invalid time unit annotation $unitType")
        }
        writer.value(imputation)
    }

    constructor(timeUnit: Class<*>) : this(1, timeUnit) {
    }

    constructor(instance: Any) : this(0, instance)
}
