/*
 * Represents a span of time as a count plus a TimeUnit, with builders and Int and Long extensions
 * for each unit. Addition and subtraction convert both sides to milliseconds and return a
 * MILLISECONDS value, while times keeps the unit. Equality, ordering and hashing all compare
 * milliseconds, so seconds(1) equals millis(1000).
 */
package ir.dorravo.internal.utils.common

import java.util.concurrent.TimeUnit

/** A span of time in a unit; compared and added by its length in milliseconds. */
class Time(val time: Long, val timeUnit: TimeUnit) : Comparable<Time> {
    /**
     * TimeUnit conversions truncate toward coarser units, so millis(1500).toSeconds() is 1.
     * Conversions toward finer units saturate at Long.MAX_VALUE or Long.MIN_VALUE when they would
     * overflow.
     */
    fun toMillis(): Long = timeUnit.toMillis(time)
    fun toSeconds(): Long = timeUnit.toSeconds(time)
    fun toMinutes(): Long = timeUnit.toMinutes(time)
    fun toHours(): Long = timeUnit.toHours(time)
    fun toDays(): Long = timeUnit.toDays(time)

    /**
     * For example, seconds(1) + millis(500) gives Time(1500, MILLISECONDS).
     */
    operator fun plus(other: Time) = Time(toMillis() + other.toMillis(), TimeUnit.MILLISECONDS)
    operator fun minus(other: Time) = Time(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)
    /**
     * Multiplies the raw count and keeps the unit, so seconds(2) * 3 is Time(6, SECONDS).
     */
    operator fun times(factor: Int) = Time(time * factor, timeUnit)
    override fun compareTo(other: Time) = toMillis().compareTo(other.toMillis())
    override fun equals(other: Any?) = other is Time && other.toMillis() == toMillis()
    override fun hashCode() = toMillis().hashCode()
    override fun toString() = "${toMillis()}ms"
}

fun millis(millis: Long) = Time(millis, TimeUnit.MILLISECONDS)
fun millis(millis: Int) = millis(millis.toLong())
fun seconds(seconds: Long) = Time(seconds, TimeUnit.SECONDS)
fun seconds(seconds: Int) = seconds(seconds.toLong())
fun minutes(minutes: Long) = Time(minutes, TimeUnit.MINUTES)
fun minutes(minutes: Int) = minutes(minutes.toLong())
fun hours(hours: Long) = Time(hours, TimeUnit.HOURS)
fun hours(hours: Int) = hours(hours.toLong())
fun days(days: Long) = Time(days, TimeUnit.DAYS)
fun days(days: Int) = days(days.toLong())

/**
 * On the JVM, each extension compiles to a static method with the same signature as the matching
 * top-level builder, so the JvmName is needed to avoid a clash.
 */
@JvmName("millisOfLong") fun Long.millis() = millis(this)
@JvmName("secondsOfLong") fun Long.seconds() = seconds(this)
@JvmName("minutesOfLong") fun Long.minutes() = minutes(this)
@JvmName("hoursOfLong") fun Long.hours() = hours(this)
@JvmName("daysOfLong") fun Long.days() = days(this)
@JvmName("millisOfInt") fun Int.millis() = millis(this)
@JvmName("secondsOfInt") fun Int.seconds() = seconds(this)
@JvmName("daysOfInt") fun Int.days() = days(this)

/** The wall clock now. */
fun now(): Time = millis(System.currentTimeMillis())

fun nowMillis(): Long = System.currentTimeMillis()

/** base^retries seconds (1 s with no retries), for retry delays that grow with each failure. */
fun secondsExponentialBackoff(base: Int, retries: Int): Time =
    seconds(Math.pow(base.toDouble(), retries.toDouble()).toLong().coerceAtLeast(1L))
