package strings

/** Text helpers of the title page. */
object StringUtils {
    /** The input cut to at most [maxLength] characters. */
    fun limitLength(input: String, maxLength: Int): String = input.take(maxLength)
}
