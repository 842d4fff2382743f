package text

/** Builds the text that data classes print: a prefix, the value and a suffix. */
object TextHelper {
    @JvmStatic
    fun wrap(prefix: String, suffix: String, value: Any?): String = prefix + value + suffix
}
