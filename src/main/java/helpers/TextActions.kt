package helpers

/** Joins three pieces of text in the order given, as the dispatcher's text callback returns them. */
object TextActions {
    @JvmStatic
    fun perform(first: String, second: String, third: String): String =
        StringBuilder(first).append(second).append(third).toString()
}
