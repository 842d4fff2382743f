/*
 * Singleton provider that keeps the base defaults and names itself a no-op in toString.
 */
package app.lifecycle.provider;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends AbstractProvider {
    public static final NoOpProvider INSTANCE;

    static {
        NoOpProvider noOpProvider = new NoOpProvider();
        new AtomicBoolean();
        INSTANCE = noOpProvider;
    }

    @Override
    public final String toString() {
        return "No-op Provider";
    }
}
