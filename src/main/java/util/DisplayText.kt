package util

import app.pelnomex.support.ConnectivityUtils

/** The text with its digits written in Persian, as the pages show numbers. */
fun String.toLocalizedDigits(): String = ConnectivityUtils.toDisplayText(this)

/** A server date-time such as 2024-05-01T10:20:00 as the pages show it: 2024/05/01 in Persian digits. */
fun String.toDisplayDate(): String = substringBefore('T').replace('-', '/').toLocalizedDigits()
