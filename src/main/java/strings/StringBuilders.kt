package strings

/** Finishes a toString builder: appends the last value and the closing text. */
object StringBuilders {
    @JvmStatic
    fun appendClosing(builder: StringBuilder, value: Any?, closing: String): String =
        builder.append(value).append(closing).toString()
}
