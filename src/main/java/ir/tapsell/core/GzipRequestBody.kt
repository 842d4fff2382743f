/*
 * Request body that streams the wrapped body through gzip as it writes, keeping the wrapped body's
 * content type and one-shot flag.
 */
package ir.tapsell.core

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(val body: RequestBody) : RequestBody() {
    /**
     * The value -1 marks the length as unknown, because the compressed size exists only after
     * writing.
     */
    override fun contentLength(): Long = -1L
    override fun contentType(): MediaType? = body.contentType()

    override fun isOneShot(): Boolean = body.isOneShot()

    override fun writeTo(sink: BufferedSink) {
        GzipSink(sink).buffer().use { body.writeTo(it) }
    }
}
