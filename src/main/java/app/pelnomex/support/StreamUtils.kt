/*
 * Copies streams through an 8192-byte buffer and returns either the byte count or the collected
 * bytes. Neither stream is closed.
 */
package app.pelnomex.support

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(out: OutputStream): Long {
    val buff = ByteArray(8192);
    var len1 = read(buff);
    var len2: Long = 0;
    // The loop ends only when read returns -1. For example, 10000 bytes arriving as 8192 and then
    // 1808 return 10000.
    while (len1 >= 0) {
        out.write(buff, 0, len1);
        len2 += len1.toLong();
        len1 = read(buff);
    }
    return len2;
}
fun InputStream.readAllBytes(): ByteArray {
    // available() only sizes the initial buffer, and the copy still reads to end of stream.
    var buf = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()));
    this.copyStream(out = buf);
    return buf.toByteArray();
}
