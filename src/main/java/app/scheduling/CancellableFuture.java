/*
 * Adapts an RxJava Disposable to the Future interface, so that cancelling the future disposes the
 * wrapped task.
 */
package app.scheduling;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a Disposable as a Future; it holds no result, so get returns null at once.
 */
public final class CancellableFuture implements Future {
    public final Disposable disposable;

    public CancellableFuture(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Disposes whatever mayInterruptIfRunning is, and still reports false.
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
        // Reports false even after cancel, because the disposable's state is never read.
        return false;
    }

    @Override
    public final boolean isDone() {
        // Stays false for the same reason, so callers cannot poll this future for completion.
        return false;
    }
}
