package calendar

import app.calendar.util.CalendarUtils
import com.aminography.primecalendar.common.CalendarType

/** The first year the year pickers offer, in the Persian calendar and in the civil one. */
private const val FIRST_JALALI_YEAR = 1300
private const val FIRST_GREGORIAN_YEAR = 1921

/**
 * The years the filter's year pickers offer: 0 first, standing for any year, then this year back to
 * the first one.
 */
fun yearsFor(isJalali: Boolean): List<Int> {
    val today = CalendarUtils.createCalendar(if (isJalali) CalendarType.PERSIAN else CalendarType.CIVIL)
    return listOf(0) + (today.year downTo if (isJalali) FIRST_JALALI_YEAR else FIRST_GREGORIAN_YEAR)
}
