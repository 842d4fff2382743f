package textutils

/** The text with Persian and Arabic digits written as Latin ones, so that "فصل ۲" reads as season 2. */
fun normalizeDigits(text: String): String = text.map {
    when (it) {
        in '۰'..'۹' -> '0' + (it - '۰')
        in '٠'..'٩' -> '0' + (it - '٠')
        else -> it
    }
}.joinToString("")
