/*
 * Drains a Reader to end of stream into one String, reading 8192 chars at a time, and leaves the
 * reader open.
 */
package app.pelnomex.support

import java.io.Reader
import java.io.StringWriter

fun Reader.readText(): String {
    val buf = StringWriter()
    val length = 8192
    val buffer = CharArray(length)
    var nChars = read(buffer)
    while (nChars >= 0) {
        buf.write(buffer, 0, nChars)
        nChars= read(buffer)
    }
    return buf.toString()
}
