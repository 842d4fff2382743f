package text

/** Builds a generated adapter's `toString` text in a buffer sized for it. */
object StringDecoder {
    @JvmStatic
    fun decode(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun build(capacity: Int, text: String): String = decode(capacity, text)
}
