package app.scheduling;

import disposal.Handle;
import disposal.HandleGroup;
import io.reactivex.B_2;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class WorkerScheduler extends B_2 {
    /**
     * Parent of both task groups, so disposing it cancels immediate and delayed tasks together.
     */
    public final HandleGroup compositeTasks;
    public volatile boolean disposed;
    public final WorkerThread executor;
    public final HandleGroup immediateTasks;
    public final HandleGroup delayedTasks;

    public WorkerScheduler(WorkerThread exec) {
        this.executor = exec;
        this.immediateTasks = new HandleGroup(1);
        this.delayedTasks = new HandleGroup(0);
        this.compositeTasks = new HandleGroup(1);
        this.compositeTasks.add(this.immediateTasks);
        this.compositeTasks.add(this.delayedTasks);
    }

    @Override
    public final void dispose() {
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
    public final Handle schedule(Runnable s) {
        // After dispose the task is dropped and an empty handle returned; it never runs.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // Zero delay, but tracked in immediateTasks so dispose can still cancel it.
        return executor.scheduleTask(s, 0L, TimeUnit.MILLISECONDS, this.immediateTasks);
    }

    @Override
    public final Handle schedule(Runnable s, long time, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return executor.scheduleTask(s, time, unit, this.delayedTasks);
    }
}
