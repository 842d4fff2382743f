package app.calendar.util

import R.PrimeDate
import android.icu.util.IslamicCalendar
import android.icu.util.JapaneseCalendar
import android.icu.util.ULocale
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primecalendar.persian.PersianCalendarUtils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A date in one calendar system ([type] 0 civil, 1 hijri, 2 japanese; the no-argument form is
 * Persian) over the instant that [calendar] holds. [year], [month] (zero-based) and [dayOfMonth]
 * are read in that system by [invalidate] and written back to [calendar] by [normalize].
 */
class CalendarEngine(zone: TimeZone, locale: Locale, private val type: Int) : PrimeDate(zone, locale) {

    /** Persian, today, in the default time zone. */
    constructor() : this(TimeZone.getDefault(), Locale("fa"), PERSIAN)

    /** The week's first day, numbered as java.util.Calendar numbers days (1 Sunday … 7 Saturday). */
    var firstDayOfWeek: Int = Calendar.SATURDAY

    override val calendarType: CalendarType
        get() = when (type) {
            CIVIL -> CalendarType.CIVIL
            HIJRI -> CalendarType.HIJRI
            JAPANESE -> CalendarType.JAPANESE
            else -> CalendarType.PERSIAN
        }

    init {
        invalidate()
    }

    /** Reads [year], [month] and [dayOfMonth] of this system from [calendar]. */
    fun invalidate() {
        val gregorianYear = calendar.get(Calendar.YEAR)
        val gregorianMonth = calendar.get(Calendar.MONTH)
        val gregorianDay = calendar.get(Calendar.DAY_OF_MONTH)
        when (type) {
            CIVIL -> setFields(gregorianYear, gregorianMonth, gregorianDay)
            HIJRI, JAPANESE -> {
                val other = otherCalendar()
                setFields(
                    other.get(android.icu.util.Calendar.YEAR),
                    other.get(android.icu.util.Calendar.MONTH),
                    other.get(android.icu.util.Calendar.DAY_OF_MONTH)
                )
            }
            else -> {
                val persian = PersianCalendarUtils.gregorianToPersian(gregorianYear, gregorianMonth, gregorianDay)
                setFields(persian[0], persian[1], persian[2])
            }
        }
    }

    /**
     * Brings [month] into 0..11 (carrying into [year]) and [dayOfMonth] into the month, then moves
     * [calendar] to that date.
     */
    override fun normalize() {
        year += Math.floorDiv(month, 12)
        month = Math.floorMod(month, 12)
        dayOfMonth = dayOfMonth.coerceIn(1, getDaysInMonth())
        when (type) {
            CIVIL -> calendar.set(year, month, dayOfMonth)
            HIJRI, JAPANESE -> {
                val other = otherCalendar()
                other.set(android.icu.util.Calendar.YEAR, year)
                other.set(android.icu.util.Calendar.MONTH, month)
                other.set(android.icu.util.Calendar.DAY_OF_MONTH, dayOfMonth)
                calendar.timeInMillis = other.timeInMillis
            }
            else -> {
                val gregorian = PersianCalendarUtils.persianToGregorian(year, month, dayOfMonth)
                calendar.set(gregorian[0], gregorian[1], gregorian[2])
            }
        }
    }

    override fun getDaysInMonth(): Int = when (type) {
        CIVIL -> java.util.GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
        HIJRI, JAPANESE -> {
            val other = otherCalendar()
            other.set(android.icu.util.Calendar.YEAR, year)
            other.set(android.icu.util.Calendar.MONTH, month)
            other.set(android.icu.util.Calendar.DAY_OF_MONTH, 1)
            other.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH)
        }
        else -> PersianCalendarUtils.monthLength(year, month)
    }

    override fun getDayOfWeek(): Int = calendar.get(Calendar.DAY_OF_WEEK)

    override fun shiftToNextDay() {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        invalidate()
    }

    /**
     * The value [field] (YEAR, MONTH or DAY_OF_MONTH) takes [times] of it from this date, which
     * stays as it is.
     */
    override fun getField(field: Int, times: Int): Int {
        val other = CalendarEngine(calendar.timeZone, locale, type)
        other.calendar.timeInMillis = calendar.timeInMillis
        other.invalidate()
        return when (field) {
            Calendar.YEAR -> {
                other.year += times
                other.normalize()
                other.year
            }
            Calendar.MONTH -> {
                other.month += times
                other.normalize()
                other.month
            }
            Calendar.DAY_OF_MONTH -> {
                other.calendar.add(Calendar.DAY_OF_MONTH, times)
                other.invalidate()
                other.dayOfMonth
            }
            else -> throw IllegalArgumentException("Unsupported field: ${FIELD_NAMES.getOrElse(field) { field.toString() }}")
        }
    }

    private fun setFields(year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
    }

    /** The hijri or japanese calendar at this instant. */
    private fun otherCalendar(): android.icu.util.Calendar {
        val zone = android.icu.util.TimeZone.getTimeZone(calendar.timeZone.id)
        val other = if (type == HIJRI) {
            IslamicCalendar(zone, ULocale.forLocale(locale))
        } else {
            JapaneseCalendar(zone, ULocale.forLocale(locale))
        }
        other.timeInMillis = calendar.timeInMillis
        return other
    }

    private companion object {
        const val CIVIL = 0
        const val HIJRI = 1
        const val JAPANESE = 2
        const val PERSIAN = 3
    }
}
