package app.format

/** Builds the text of a generated toString: [prefix], the value, [suffix]. */
object TextWrap {
    @JvmStatic
    fun wrap(prefix: String, suffix: String, value: Any?): String = prefix + value + suffix
}
