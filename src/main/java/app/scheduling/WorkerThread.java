package app.scheduling;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class WorkerThread extends NewThreadWorker {
    /** The shared worker handed out by an empty pool; it is shut down from the start, so nothing runs on it. */
    public static final WorkerThread SHUTDOWN_WORKER = new WorkerThread(new RxThreadFactory("RxComputationShutdown"));

    static {
        SHUTDOWN_WORKER.dispose();
    }

    /**
     * Adds nothing; the thread factory goes straight to NewThreadWorker.
     */
    public WorkerThread(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
