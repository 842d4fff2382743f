/*
 * Creates one MetrixLifecycle on the first get(), passing the Context from the provider in
 * ir.dorravo.di, and returns that same object on every later call. The Context is fetched only at
 * that moment, so that provider must be able to supply it by the first call here.
 */
package ir.dorravo.internal;

import ir.dorravo.di.Context_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixLifecycle_Provider implements Provider<MetrixLifecycle> {
    private static MetrixLifecycle instance;

    public static final MetrixLifecycle_Provider INSTANCE = new MetrixLifecycle_Provider();

    private MetrixLifecycle_Provider() {
    }

    @Override
    public MetrixLifecycle get() {
        if (MetrixLifecycle_Provider.instance == null) {
            MetrixLifecycle_Provider.instance = new MetrixLifecycle(Context_Provider.INSTANCE.get());
        }
        MetrixLifecycle instance = MetrixLifecycle_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
