package app.scheduling;

import java.util.concurrent.ThreadFactory;

public final class WorkerThread extends FilterTextComposables {
    /**
     * Adds nothing; the thread factory goes straight to FilterTextComposables.
     */
    public WorkerThread(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
