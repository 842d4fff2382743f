/*
 * Caches the first result of a delegate provider. get reads the volatile instance without a lock,
 * then checks again under the lock before calling the delegate. Once a value is stored, the
 * delegate is dropped and later calls return the cached value without locking.
 */
package app.di2;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    /**
     * Sentinel compared by identity, so a delegate result of null still counts as computed and is
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider delegate;
    public volatile Object instance;

    public static Provider of(InstanceProvider delegate) {
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object current = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (current == uninitialized) {
            synchronized (this) {
                current = this.instance;
                if (current == uninitialized) {
                    current = this.delegate.get();
                    Object currentInstance = this.instance;
                    // A reentrant call from the delegate on the same thread may already have
                    // stored a value, and a different value makes this throw. If delegate.get
                    // itself throws, the sentinel stays and the next call tries again.
                    if (currentInstance == uninitialized || currentInstance == current) {
                        this.instance = current;
                        this.delegate = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + current + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return current;
    }
}
