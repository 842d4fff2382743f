package ir.dorravo.notification.internal;

import io.reactivex.C_2;

import ir.dorravo.internal.ExecutorsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NotificationSchedulers {

    public static final NamedScheduler computationScheduler;

    public static final NamedScheduler ioScheduler;

    static {
        ExecutorService cpuService = ExecutorsKt.cpuExecutor();
        C_2 schedulers = M7.f.a;
        computationScheduler = new NamedScheduler("computation thread",
                new io.reactivex.internal.schedulers.d(cpuService));
        // Two fixed threads cap concurrent I/O at 2, and further tasks wait in the pool's queue.
        ExecutorService ioService = Executors.newFixedThreadPool(2);
        ioScheduler = new NamedScheduler("io thread", new io.reactivex.internal.schedulers.d(ioService));
    }
}
