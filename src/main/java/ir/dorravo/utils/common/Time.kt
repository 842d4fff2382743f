/*
 * Re-exports the internal Time type and its factory functions under this package, and declares a
 * Moshi qualifier for times stored as milliseconds. The JvmName keeps the generated Java class
 * name as TimeKt.
 */
@file:JvmName("TimeKt")

package ir.dorravo.utils.common

import ir.dorravo.internal.utils.common.Time as CommonTime
import com.squareup.moshi.JsonQualifier

/** The SDK's time span (ir.dorravo.internal.utils.common.Time) under this package's name. */
typealias Time = CommonTime

/** Marks a [Time] that is written to JSON as milliseconds. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
annotation class Millis

fun millis(millis: Long) = ir.dorravo.internal.utils.common.millis(millis)
fun millis(millis: Int) = ir.dorravo.internal.utils.common.millis(millis)
fun seconds(seconds: Long) = ir.dorravo.internal.utils.common.seconds(seconds)
fun seconds(seconds: Int) = ir.dorravo.internal.utils.common.seconds(seconds)
fun hours(hours: Long) = ir.dorravo.internal.utils.common.hours(hours)
fun hours(hours: Int) = ir.dorravo.internal.utils.common.hours(hours)
fun days(days: Long) = ir.dorravo.internal.utils.common.days(days)
fun days(days: Int) = ir.dorravo.internal.utils.common.days(days)
/**
 * The JvmName gives this extension its own JVM name. It would otherwise compile to the same static
 * millis(long) signature as the top-level millis(Long) above and clash; the same holds for days.
 */
@JvmName("millisOfLong") fun Long.millis() = millis(this)
@JvmName("daysOfLong") fun Long.days() = days(this)
val Long.days: Time get() = days(this)
fun now() = ir.dorravo.internal.utils.common.now()
fun nowMillis() = ir.dorravo.internal.utils.common.nowMillis()
