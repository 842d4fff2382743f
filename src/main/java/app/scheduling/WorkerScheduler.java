/*
 * Implements an RxJava Scheduler.Worker that runs every task on one WorkerThread and tracks each
 * task for cancellation. Immediate tasks go into a list container and delayed tasks into a
 * composite one. Both containers sit inside compositeTasks, so a single dispose cancels everything
 * still tracked. After disposal, schedule returns an empty disposable without reaching the thread.
 */
package app.scheduling;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class WorkerScheduler extends Scheduler.Worker {
    public final ListCompositeDisposable compositeTasks;
    /**
     * It is volatile so that schedule calls on other threads see the disposal.
     */
    public volatile boolean disposed;
    public final WorkerThread executor;
    public final ListCompositeDisposable immediateTasks;
    public final CompositeDisposable delayedTasks;

    public WorkerScheduler(WorkerThread exec) {
        this.executor = exec;
        this.immediateTasks = new ListCompositeDisposable();
        this.delayedTasks = new CompositeDisposable();
        this.compositeTasks = new ListCompositeDisposable();
        // Nesting both containers here lets dispose reach every tracked task through one call.
        this.compositeTasks.add(this.immediateTasks);
        this.compositeTasks.add(this.delayedTasks);
    }

    @Override
    public final void dispose() {
        // The flag check skips the container on later calls, so only the first dispose does work.
        if (!disposed) {
            disposed = true;
            this.compositeTasks.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final Disposable schedule(Runnable s) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // A zero delay queues the task to run at once, and scheduleActual registers it in
        // immediateTasks so that disposal can cancel it.
        return executor.scheduleActual(s, 0L, TimeUnit.MILLISECONDS, this.immediateTasks);
    }

    @Override
    public final Disposable schedule(Runnable s, long time, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // Delayed tasks are tracked separately in delayedTasks, and a later dispose cancels them
        // too.
        return executor.scheduleActual(s, time, unit, this.delayedTasks);
    }
}
