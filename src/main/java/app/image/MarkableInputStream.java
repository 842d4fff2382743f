/*
 * Presents either an InputStream (mode 0) or a ByteBuffer (mode 1) through one InputStream API,
 * with every method switching on mode. Stream mode forwards each call and uses limit only as the
 * value that available reports. Buffer mode reads from the buffer's position and supports mark and
 * reset by keeping the marked position in limit.
 */
package app.image;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MarkableInputStream extends InputStream {

    /**
     * Set by the constructor and never changed: 0 wraps an InputStream, 1 wraps a ByteBuffer.
     */
    public final int mode;
    public final Object source;
    // available byte count for streams, mark position for buffers
    public int limit;

    public MarkableInputStream(InputStream source) {
        this.mode     = 0;
        // 1024 * 1024 * 1024 = 1073741824 is what available reports until a read returns -1, which
        // sets it to 0. It is not a count of real bytes.
        this.limit    = 1024 * 1024 * 1024;
        this.source = source;
    }

    public MarkableInputStream(ByteBuffer source) {
        this.mode   = 1;
        // -1 means no mark has been set yet, and reset rejects that state with an IOException.
        this.limit  = -1;
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        switch (mode) {
            case 0:
                int v = ((InputStream) this.source).read();
                if (v == -1) {
                    this.limit = 0;
                }
                return v;
            default:
                ByteBuffer o = (ByteBuffer) this.source;
                if ( ! o.hasRemaining()) {
                    return -1;
                }
                // Masking with 0xFF turns a signed byte such as -1 into 255, which keeps results
                // in 0..255 and apart from the -1 end marker.
                return o.get() & 0xFF;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        switch (mode) {
            case 0:
                int v = ((InputStream) this.source).read(b, off, len);
                if (v == -1) {
                    this.limit = 0;
                }
                return v;
            default:
                ByteBuffer o = (ByteBuffer) this.source;
                if ( ! o.hasRemaining()) {
                    return -1;
                }
                // Clamps the request to what is left. Asking for 100 bytes with 30 remaining
                // copies and returns 30 rather than letting get throw BufferUnderflowException.
                len = Math.min(len, o.remaining());
                o.get(b, off, len);
                return len;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        switch (mode) {
            case 0:
                int v = ((InputStream) this.source).read(b);
                if (v == -1) {
                    this.limit = 0;
                }
                return v;
            default:
                // InputStream.read(byte[]) calls read(b, 0, b.length), so buffer mode ends up in
                // the branch above.
                return super.read(b);
        }
    }

    @Override
    public long skip(long n) throws IOException {
        switch (mode) {
            case 0:
                return ((InputStream) this.source).skip(n);
            default:
                ByteBuffer o = (ByteBuffer) this.source;
                if ( ! o.hasRemaining()) {
                    return 0;
                }
                // Clamps the same way reads do: skipping 100 with 30 left moves the position by 30
                // and returns 30. The int cast cannot truncate because n is now at most
                // remaining().
                n = Math.min(n, o.remaining());
                ((Buffer) o).position(o.position() + ((int) n));
                return n;
        }
    }

    @Override
    public int available() {
        switch (mode) {
            case 0:
                return this.limit;
            default:
                return ((ByteBuffer) this.source).remaining();
        }
    }

    @Override
    public void close() throws IOException {
        switch (mode) {
            case 0:
                ((InputStream) this.source).close();
                break;
            default:
                // Buffer mode owns no resource, and InputStream.close does nothing.
                super.close();
        }
    }

    @Override
    public void mark(int readlimit) {
        switch (mode) {
            case 1:
                synchronized (this) {
                    // readlimit is ignored because the buffer keeps all its bytes, so reset can
                    // return to any earlier position.
                    this.limit = ((ByteBuffer) this.source).position();
                }
                break;
            default:
                // InputStream's default mark does nothing and its default reset throws
                // IOException, so stream mode offers no rewind.
                super.mark(readlimit);
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 1:
                synchronized (this) {
                    if (this.limit == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((Buffer) this.source).position(this.limit);
                }
                break;
            default:
                super.reset();
        }
    }

    @Override
    public boolean markSupported() {
        switch (mode) {
            case 1:
                return true;
            default:
                return super.markSupported();
        }
    }

}
