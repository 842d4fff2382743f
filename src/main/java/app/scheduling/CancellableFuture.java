package app.scheduling;

import disposal.Handle;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a Handle as a Future; it holds no result, so get returns null at once.
 */
public final class CancellableFuture implements Future {
    public final Handle disposable;

    public CancellableFuture(Handle disposable) {
        this.disposable = disposable;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The interrupt flag is ignored; false is returned.
        this.disposable.dispose();
        return false;
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        return null;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
