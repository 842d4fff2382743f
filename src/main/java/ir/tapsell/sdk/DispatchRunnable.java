/*
 * Runs one of seven small tasks chosen by an integer kind, with both operands stored as untyped
 * fields and cast inside run. Kind 0 dispatches an ad request on a repository, 1 installs a
 * provider into a deferred slot, and 2 feeds a provider into a provider set. Kind 3 applies a
 * thread factory's priority and strict-mode policy before running a task, and 4 completes a future
 * from a callable. Kind 5 and any other value forward a strict-mode violation. Operands of the
 * wrong type for the chosen kind fail with ClassCastException when run is called.
 */
package ir.tapsell.sdk;

import android.os.StrictMode;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.core.Dispatcher2;
import components.DeferredProvider;
import components.ProviderSet;
import concurrent.PriorityThreadFactory;
import concurrent.SettableTaskFuture;
import inject.Provider2;
import io.sentry.android.core.M_2;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 5 takes the default branch, which expects
     * a String as first.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseAdRepository.dispatchRequest((BaseAdRepository) this.first, (AdRequest) this.second);
                return;
            case 1: {
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                Provider2 provider2 = (Provider2) this.second;
                // Anything other than the empty placeholder means a provider was already
                // installed, so a second install fails.
                if (deferredProvider.delegate != DeferredProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                M_2 handler;
                // The pending handler is taken and the delegate replaced under the provider's
                // lock, so code locking the same object sees both writes as one step.
                synchronized (deferredProvider) {
                    handler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = provider2;
                }
                handler.getClass();
                return;
            }
            case 2: {
                ProviderSet providerSet = (ProviderSet) this.first;
                Provider2 provider2 = (Provider2) this.second;
                synchronized (providerSet) {
                    // A null value list means values are not available yet, so the provider is
                    // queued; otherwise its value is fetched at once, while the lock is held.
                    if (providerSet.providedValues == null) {
                        providerSet.pendingProviders.add(provider2);
                    } else {
                        providerSet.providedValues.add(provider2.get());
                    }
                }
                return;
            }
            case 3: {
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and strict-mode policy are set on the current thread before the task
                // runs, so the task runs under them.
                android.os.Process.setThreadPriority(threadFactory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 4: {
                Callable callable = (Callable) this.first;
                SettableTaskFuture future = (SettableTaskFuture) ((Dispatcher2) this.second).target;
                // Any Exception from the callable becomes the future's failure instead of escaping
                // run; an Error still propagates.
                try {
                    future.set(callable.call());
                    return;
                } catch (Exception e) {
                    future.setException(e);
                    return;
                }
            }
            case 5:
                FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            default:
                FragmentStrictMode.a((String) this.first, (Violation) this.second);
                return;
        }
    }
}
