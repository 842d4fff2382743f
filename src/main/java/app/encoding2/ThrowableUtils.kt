/*
 * Helpers for throwables. One writes a full stack trace into a string through an in-memory writer.
 * The other attaches a suppressed exception, either directly or through a cached reflective
 * method.
 */
package app.encoding2

import app.reflect.SuppressMethodHolder
import app.sdk.SdkVersionHolder
import java.io.PrintWriter
import java.io.StringWriter

object ThrowableUtils {

    fun stackTraceToString(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        // Flushes so all printed text has reached the StringWriter before it is read.
        pw.flush()
        return sw.toString()
    }

    fun addSuppressedException(e: Throwable, ext: Throwable) {
        // Skips self-suppression, which addSuppressed rejects with IllegalArgumentException.
        if (e !== ext) {
            val sdkVersion = SdkVersionHolder.SDK_VERSION_CACHE
            // Direct call unless the SDK is known to be older than 19; otherwise go through reflection.
            if (sdkVersion == null || sdkVersion >= 19) {
                e.addSuppressed(ext)
                return
            }
            // If no method was cached, the exception is not attached and nothing is reported.
            SuppressMethodHolder.SUPPRESS_METHOD_CACHE?.invoke(e, ext)
        }
    }
}
