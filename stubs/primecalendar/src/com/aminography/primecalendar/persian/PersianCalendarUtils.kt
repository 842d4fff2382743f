// Stand-in for com.aminography:primecalendar (no registry serves it): only what this app calls.
package com.aminography.primecalendar.persian

/**
 * Gregorian <-> Persian (Jalali, solar hijri) dates by day count: a Persian year is leap when
 * (25 * year + 11) mod 33 < 8 (the 33-year arithmetic rule); months 1-6 have 31 days, 7-11 have
 * 30, and Esfand 29 (30 in a leap year). Months are zero-based, as in java.util.Calendar.
 */
object PersianCalendarUtils {

    /** Julian day number of 1 Farvardin of year 1 under this rule. */
    private const val EPOCH = 1948320L

    fun isLeapYear(year: Int): Boolean = Math.floorMod(25L * year + 11, 33L) < 8

    fun monthLength(year: Int, month: Int): Int = when {
        month < 6 -> 31
        month < 11 -> 30
        isLeapYear(year) -> 30
        else -> 29
    }

    /** [year, month, dayOfMonth] of the Persian date on the Gregorian date given. */
    fun gregorianToPersian(year: Int, month: Int, dayOfMonth: Int): IntArray {
        val jdn = gregorianToJdn(year, month + 1, dayOfMonth)
        // Estimate from the mean year of 365 + 8/33 days, then step to the year that holds the day.
        var persianYear = ((jdn - EPOCH) * 33 / 12053 + 1).toInt()
        while (persianToJdn(persianYear + 1, 0, 1) <= jdn) persianYear++
        while (persianToJdn(persianYear, 0, 1) > jdn) persianYear--
        val dayOfYear = (jdn - persianToJdn(persianYear, 0, 1)).toInt()
        return if (dayOfYear < 186) {
            intArrayOf(persianYear, dayOfYear / 31, dayOfYear % 31 + 1)
        } else {
            intArrayOf(persianYear, 6 + (dayOfYear - 186) / 30, (dayOfYear - 186) % 30 + 1)
        }
    }

    /** [year, month, dayOfMonth] of the Gregorian date on the Persian date given. */
    fun persianToGregorian(year: Int, month: Int, dayOfMonth: Int): IntArray {
        val gregorian = jdnToGregorian(persianToJdn(year, month, dayOfMonth))
        return intArrayOf(gregorian[0], gregorian[1] - 1, gregorian[2])
    }

    private fun leapYearsUpTo(year: Int): Long = Math.floorDiv(8L * year + 29, 33L)

    private fun persianToJdn(year: Int, month: Int, dayOfMonth: Int): Long {
        val daysBeforeMonth = if (month < 6) 31 * month else 186 + 30 * (month - 6)
        return EPOCH + 365L * (year - 1) + leapYearsUpTo(year - 1) + daysBeforeMonth + dayOfMonth - 1
    }

    private fun gregorianToJdn(year: Int, month: Int, dayOfMonth: Int): Long {
        val a = (14 - month) / 12
        val y = year + 4800L - a
        val m = month + 12L * a - 3
        return dayOfMonth + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045
    }

    private fun jdnToGregorian(jdn: Long): IntArray {
        val a = jdn + 32044
        val b = (4 * a + 3) / 146097
        val c = a - 146097 * b / 4
        val d = (4 * c + 3) / 1461
        val e = c - 1461 * d / 4
        val m = (5 * e + 2) / 153
        return intArrayOf(
            (100 * b + d - 4800 + m / 10).toInt(),
            (m + 3 - 12 * (m / 10)).toInt(),
            (e - (153 * m + 2) / 5 + 1).toInt(),
        )
    }
}
