// Stand-in for com.aminography:primecalendar (no registry serves it): only what this app calls.
package com.aminography.primecalendar.common

/** The calendar systems a date can be shown in. */
enum class CalendarType {
    CIVIL,
    PERSIAN,
    HIJRI,
    JAPANESE,
}
