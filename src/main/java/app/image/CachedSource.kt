/*
 * Holds a buffered source that is built from a factory on first request and shared until close.
 * getSource and close lock the same instance, so while open at most one source is built, and none
 * is handed out after close. The timeout is only stored and returned as metadata.
 */
package app.image

import app.io.BufferedSource2
import app.io.ByteStringChecks
import app.io.CacheType
import app.pelnomex.support.Timeout
import app.util.ImageUtils

class CachedSource(
    source: BufferedSource2?,
    sourceFactory: () -> Any,
    timeout: Timeout,
) : Snapshot2(){
    val timeout: Timeout
    var closed: Boolean = false
    var source: BufferedSource2?
    val sourceFactory: () -> Any

    init {
        this.source = source
        this.sourceFactory = sourceFactory
        this.timeout = timeout
    }
    @Synchronized
    override fun close() {
        this.closed = true
        val current = this.source
        if (current != null) {
            ImageUtils.closeQuietly(current)
        }
    }

    override fun getMetadata(): Timeout {
        return this.timeout
    }
    @Synchronized
    override fun getSource(): BufferedSource2 {
        // Checked before the cached field, because close leaves the old source in place and only
        // this flag keeps it from being returned.
        if (this.closed) {
            throw IllegalStateException("closed")
        }
        val current = this.source
        if (current != null) {
            return current
        }
        val t1 = CacheType.SYSTEM
        val r1 = sourceFactory()
        if (r1 == null) {
            throw NullPointerException()
        }

        val result = ByteStringChecks.buffer(t1.source(r1) )
        this.source = result
        return result
    }
}
