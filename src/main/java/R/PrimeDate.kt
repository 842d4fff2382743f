/*
 * Holds a date as year, zero-based month and day fields beside a GregorianCalendar built for the
 * given zone and locale, and leaves the calendar-specific arithmetic to subclasses through the
 * abstract members. Ordering, equality and hashing read only the calendar and never the three
 * fields, while toString reads only the fields, so a subclass has to keep both in step for them to
 * agree.
 */
package R

import app.calendar.util.CalendarUtils
import com.aminography.primecalendar.common.CalendarType
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class PrimeDate(zone: TimeZone, locale: Locale) : Comparable<PrimeDate> {

    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    val locale: Locale = locale
    val calendar: GregorianCalendar = GregorianCalendar(zone, locale)

    abstract val calendarType: CalendarType

    abstract fun getDaysInMonth(): Int
    abstract fun getDayOfWeek(): Int
    abstract fun shiftToNextDay()
    abstract fun getField(field: Int, times: Int): Int
    abstract fun normalize()

    final override operator fun compareTo(other: PrimeDate): Int {
        val timeOther = other.calendar.getTimeInMillis()
        val timeThis = calendar.getTimeInMillis()
        return when {
            // Only 1, 0 or -1 is returned rather than the millisecond difference, so the result
            // cannot overflow an Int.
            timeThis > timeOther -> 1
            timeThis == timeOther -> 0
            else -> -1
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PrimeDate && this.calendar == other.calendar
    }

    final override fun hashCode(): Int = this.calendar.hashCode()

    final override fun toString(): String {
        // The formatted date is built and returned.
        return buildString {
            append(CalendarUtils.toLocalizedDigits(year, locale))
            append('/')
            // The month field is zero-based, so year 5, month 0 and day 9 render as 5/1/9 before
            // the digits are localized.
            append(CalendarUtils.toLocalizedDigits(month + 1, locale))
            append('/')
            append(CalendarUtils.toLocalizedDigits(dayOfMonth, locale))
        }
    }

    companion object {
        /**
         * Seventeen names in the same order as java.util.Calendar's field constants, from 0 for
         * ERA to 16 for DST_OFFSET, so a Calendar field number can index this array directly.
         */
        val FIELD_NAMES = arrayOf(
            "ERA",
            "YEAR",
            "MONTH",
            "WEEK_OF_YEAR",
            "WEEK_OF_MONTH",
            "DAY_OF_MONTH",
            "DAY_OF_YEAR",
            "DAY_OF_WEEK",
            "DAY_OF_WEEK_IN_MONTH",
            "AM_PM",
            "HOUR",
            "HOUR_OF_DAY",
            "MINUTE",
            "SECOND",
            "MILLISECOND",
            "ZONE_OFFSET",
            "DST_OFFSET"
        )
    }
}
