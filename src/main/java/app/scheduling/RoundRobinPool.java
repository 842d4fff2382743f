/*
 * Spreads work across a fixed array of WorkerThreads, all created in the constructor. A counter
 * hands them out in turn, and shutdown disposes each one.
 */
package app.scheduling;

import java.util.concurrent.ThreadFactory;

public final class RoundRobinPool {
    public final int size;
    /**
     * Counts the calls to nextWorker; its remainder by size picks the worker.
     */
    public long next;
    public final WorkerThread[] workers;

    public RoundRobinPool(int nThreads, ThreadFactory factory) {
        this.size = nThreads;
        this.workers = new WorkerThread[nThreads];
        for (int i = 0; i < nThreads; i++) {
            this.workers[i] = new WorkerThread(factory);
        }
    }

    public final WorkerThread nextWorker() {
        int size = this.size;
        // An empty pool hands out the shared, already-disposed worker instead of dividing by zero.
        if (size == 0) {
            return WorkerThread.SHUTDOWN_WORKER;
        }
        // SAFE cast because size is positive, thus n % size is within [0, size)
        int index = (int) (next++ % size);
        // With size 3, successive calls pick indexes 0, 1, 2, 0, 1 and so on.
        return workers[index];
    }

    public final void shutdown() {
        for (WorkerThread worker : workers) {
            worker.dispose();
        }
    }
}
