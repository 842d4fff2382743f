/*
 * Holds two helpers: one removes every character outside 0x00–0x7F, and one reads a public field
 * by reflection.
 */
package ir.dorravo.internal.utils


internal fun ignoreNonAsciiChars(string: String): String {
    return string.replace(Regex("[^\\x00-\\x7F]"), "")
}

@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
internal fun readField(className: String, fieldName: String, owner: Any? = null): Any? = Class.forName(className)
    .getField(fieldName)
    .get(owner)
