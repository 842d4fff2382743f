/*
 * Counts the bytes written to it and throws the data away, so a caller can learn how large some
 * output will be without storing it. The constructor fixes mode, and each write adds to the public
 * count field; the three mode branches in each method do the same work.
 */
package app.pelnomex.support;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public final int mode;

    /**
     * Running byte total; starts at zero and grows by one for each single-byte write and by the
     * written length for each array write.
     */
    public long count;

    public CountingOutputStream(int mode) {
        this.mode = mode;
    }

    @Override // java.io.OutputStream
    public final void write(int b) {
        // The byte value is ignored; only the call counts.
        switch (this.mode) {
            case 0:
                this.count++;
                return;
            case 1:
                this.count++;
                return;
            default:
                this.count++;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (this.mode) {
            case 0:
                // A null array throws NullPointerException here, before the count changes.
                this.count += (long) bytes.length;
                return;
            case 1:
                this.count += (long) bytes.length;
                return;
            default:
                this.count += (long) bytes.length;
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.mode) {
            case 0:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                // The end < 0 test catches int overflow, as when offset 10 with length
                // Integer.MAX_VALUE wraps negative; with a 4-byte array, offset 2 and length 3
                // give end 5 and throw.
                int end0 = offset + length;
                if (end0 > bytes.length || end0 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += (long) length;
                return;
            case 1:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int end1 = offset + length;
                if (end1 > bytes.length || end1 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += (long) length;
                return;
            default:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int end = offset + length;
                if (end > bytes.length || end < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += (long) length;
                return;
        }
    }
}
