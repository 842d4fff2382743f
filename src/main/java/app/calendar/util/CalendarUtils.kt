/*
 * Builds a CalendarEngine for each CalendarType and formats integers as two-digit strings in
 * Persian, Arabic or Western digits. Each createCalendar branch except PERSIAN sets the engine's
 * own firstDayOfWeek, calls invalidate(), and then sets the wrapped java.util.Calendar's first day
 * as well. The digit formatting reads the two character tables at the bottom of the object.
 */
package app.calendar.util

import com.aminography.primecalendar.common.CalendarType
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CalendarUtils {

    /**
     * The when covers all four types with no else branch, so adding a CalendarType value means
     * adding a branch here.
     */
    fun createCalendar(type: CalendarType): CalendarEngine {
        return when (type) {
            CalendarType.CIVIL -> {
                CalendarEngine(
                    TimeZone.getDefault(),
                    Locale.getDefault(),
                    0
                ).apply {
                    firstDayOfWeek = 1
                    invalidate()
                    // The wrapped calendar's first day is set on its own, after invalidate(), and
                    // is not taken from the engine's value.
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                }
            }
            CalendarType.PERSIAN -> {
                // PERSIAN keeps the engine's defaults and has no first-day override.
                CalendarEngine()
            }
            CalendarType.HIJRI -> {
                CalendarEngine(
                    TimeZone.getDefault(),
                    Locale("ar"),
                    1
                ).apply {
                    firstDayOfWeek = 7
                    invalidate()
                    calendar.firstDayOfWeek = Calendar.SATURDAY
                }
            }
            CalendarType.JAPANESE -> {
                CalendarEngine(
                    TimeZone.getDefault(),
                    Locale("ja"),
                    2
                ).apply {
                    firstDayOfWeek = 1
                    invalidate()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                }
            }

        }
    }

    /** [value] as [toLocalizedDigits] writes it, for callers outside this object. */
    @JvmName("toLocalizedDigitsOf")
    fun toLocalizedDigits(value: Int, locale: Locale): String = value.toLocalizedDigits(locale)

    // Zero-pads to two digits and swaps in the locale's native digits; '.' becomes '/'.
    fun Int.toLocalizedDigits(locale: Locale): String {
        // Values below 10 get a leading '0', for example 7 with Locale("fa") becomes "07" and then
        // "۰۷", and 12 with Locale("ar") becomes "١٢".
        return when (locale.language) {
            "fa", "fa-af", "ku", "ps" -> {
                val digits = if (this <= 9) "0$this" else this.toString()
                // A digit char's numeric value indexes the table, so '3' picks PERSIAN_DIGITS[3],
                // and other characters pass through unchanged.
                digits.map { if (it.isDigit()) PERSIAN_DIGITS[it.toString().toInt()] else if (it=='.') '/' else it }.joinToString("")
            }
            "ar" -> {
                val digits = if (this <= 9) "0$this" else this.toString()
                digits.map { if (it.isDigit()) ARABIC_DIGITS[it.toString().toInt()] else if (it=='.') '/' else it }.joinToString("")
            }
            else -> {
                if (this <= 9) "0$this" else this.toString()
            }
        }
    }

    /**
     * Both tables are ordered so index n holds the native form of digit n.
     */
    val PERSIAN_DIGITS = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    val ARABIC_DIGITS = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')
}
