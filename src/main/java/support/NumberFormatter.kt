package support

/** Number text as the parser reads it. */
object NumberFormatter {
    private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"
    private const val ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩"

    /** Persian and Arabic digits become ASCII digits and the Arabic decimal sign a dot, e.g. "۷٫۵" gives "7.5". */
    @JvmStatic
    fun normalizeNumber(text: String): String = buildString(text.length) {
        for (c in text) {
            val persian = PERSIAN_DIGITS.indexOf(c)
            val arabic = ARABIC_DIGITS.indexOf(c)
            append(
                when {
                    persian >= 0 -> '0' + persian
                    arabic >= 0 -> '0' + arabic
                    c == '٫' -> '.'
                    else -> c
                }
            )
        }
    }
}
