/*
 * Builds two named RxJava schedulers once, when the class loads: one runs on the shared CPU
 * executor for computation and one on a small fixed pool for I/O.
 */
package ir.dorravo.notification.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import ir.dorravo.internal.ExecutorsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NotificationSchedulers {

    public static final NamedScheduler computationScheduler;

    public static final NamedScheduler ioScheduler;

    static {
        ExecutorService cpuService = ExecutorsKt.cpuExecutor();
        Scheduler schedulers = Schedulers.computation();
        computationScheduler = new NamedScheduler("computation thread",
                Schedulers.from(cpuService));
        // A fixed pool of two threads runs at most two I/O tasks at once, and later tasks queue
        // until a thread frees.
        ExecutorService ioService = Executors.newFixedThreadPool(2);
        ioScheduler = new NamedScheduler("io thread", Schedulers.from(ioService));
    }
}
