/*
 * Serves one file through a source that opens lazily. The first getSource call opens the file
 * through fileSystem, wraps it with ia.b_2.c and caches the result, and later calls return that
 * cached object. close marks the snapshot closed and passes the cached source and the extra
 * closeable to N.f.a, after which getSource throws. Both methods synchronize on the instance.
 */
package app.image;

import E5.z_2;

import ia.G_2;
import ia.J_2;
import ia.m_2;
import ia.t;

import java.io.Closeable;

public final class FileSnapshot extends Snapshot2 {

    public final G_2 file;
    public final t fileSystem;
    public final String key;
    public final Closeable closeable;

    public boolean closed = false;
    public J_2 bufferedSource;

    public FileSnapshot(G_2 file, t fileSystem, String key, Closeable closeable) {
        this.file = file;
        this.fileSystem = fileSystem;
        this.key  = key;
        this.closeable = closeable;
    }

    @Override
    public synchronized m_2 getSource() {
        // The closed check comes before the cache, so a source cached before close is not handed
        // out after it.
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        J_2 bufferedSource = this.bufferedSource;
        if (bufferedSource != null) {
            return bufferedSource;
        }
        return this.bufferedSource = ia.b_2.c(this.fileSystem.source(this.file));
    }

    @Override
    public z_2 getMetadata() {
        // This snapshot supplies no metadata, so callers receive null.
        return null;
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        J_2 source = this.bufferedSource;
        if (source != null) {
            N.f.a(source);
        }
        if (this.closeable != null) {
            N.f.a(this.closeable);
        }
    }

}
