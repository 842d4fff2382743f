/*
 * Forwards reads to the wrapped Source. When a read throws, it stores the exception in the
 * exception field and rethrows the same object, so a caller can check later whether the source
 * failed.
 */
package app.image;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ThrowingSource extends ForwardingSource {

    public Exception exception;

    public ThrowingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer source, long byteCount) {
        try {
            return super.read(source, byteCount);
        } catch (Exception t) {
            // Only the latest failure is kept, because a later failing read overwrites it.
            exception = t;
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
