/*
 * Holds a length of time as an amount and a TimeUnit. Equality, subtraction and printing all use
 * the millisecond total, and it can render that total as day-to-millisecond parts.
 */
package common.util

import java.util.concurrent.TimeUnit

class Duration(val amount: Long, timeUnit: TimeUnit) {
    val unit: TimeUnit = timeUnit

    fun toHumanString(): String {
        var milliseconds = toMillis()

        // A zero total returns "0". A negative total passes none of the checks below, so the
        // result is an empty string.
        if (milliseconds == 0L) return "0"

        var str = ""
        // Each step takes whole units and keeps the remainder, e.g. 90061001 ms gives "1 days 1
        // hours 1 minutes 1 seconds 1 milliseconds".
        val day = milliseconds / (24 * 60 * 60 * 1000)
        if (day > 0) {
            str += "$day days"
        }
        milliseconds %= (24 * 60 * 60 * 1000)
        val hrs = milliseconds / (60 * 60 * 1000)
        if (hrs > 0) {
            str += " $hrs hours"
        }
        milliseconds %= (60 * 60 * 1000)
        val min = milliseconds / (60 * 1000)
        if (min > 0) {
            str += " $min minutes"
        }
        milliseconds %= (60 * 1000)
        val sec = milliseconds / (1000)
        if (sec > 0) {
            str += " $sec seconds"
        }
        milliseconds %= (1000)
        val ms = milliseconds
        if (ms > 0) {
            str += " $ms milliseconds"
        }
        return str
    }

    fun minus(other: Duration): Duration = Duration(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    fun toMillis(): Long = unit.toMillis(amount)

    /**
     * The unit is ignored, so 1 second equals 1000 milliseconds, and hashCode uses the same total.
     */
    override fun equals(other: Any?): Boolean {
        return other is Duration && this.toMillis() == other.toMillis()
    }

    override fun hashCode(): Int = toMillis().hashCode()

    override fun toString(): String = toMillis().toString()
}
