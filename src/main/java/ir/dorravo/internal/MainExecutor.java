/*
 * Runs submitted work on Android's main thread by posting it to a Handler on the main looper, with
 * or without a delay. Each task is wrapped so that any Throwable it throws is handed to
 * ExceptionCatcher under this executor's name instead of escaping into the looper.
 */
package ir.dorravo.internal;

import android.os.Handler;
import android.os.Looper;

import ir.dorravo.internal.utils.common.Time;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainExecutor extends MetrixExecutor {
    public MainExecutor() {
        super("ui thread", 1);
    }

    private static final void executeCommand(Runnable $command, MainExecutor this$0) {
        Intrinsics.checkNotNullParameter($command, "$command");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            $command.run();
        } catch (Throwable th) {
            ExceptionCatcher.INSTANCE.reportError(this$0.getName(), th);
        }
    }

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // A new Handler is made for each call, and post only queues the task, so execute returns
        // before the command runs, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> executeCommand(command, this));
    }

    @Override
    public void schedule(Time delay, Function0<Unit> run) {
        // Delayed work is posted to the main looper too, not to the inherited pool's thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> executeCommand(run::invoke, this), delay.toMillis());
    }
}
