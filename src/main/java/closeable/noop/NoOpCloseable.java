/*
 * A Closeable whose close method does nothing, shared through the single INSTANCE.
 */
package closeable.noop;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
