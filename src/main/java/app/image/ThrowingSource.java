package app.image;

import ia.N_2;
import ia.k;
import ia.w;

/**
 * Keeps the last read failure in exception, so callers can still inspect it after it propagates.
 */
public final class ThrowingSource extends w {

    public Exception exception;

    public ThrowingSource(N_2 delegate) {
        super(delegate);
    }

    @Override
    public long read(k source, long byteCount) {
        try {
            return super.read(source, byteCount);
        } catch (Exception t) {
            // This is recorded before rethrowing, and the same exception, checked or not,
            // propagates unchanged.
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
