/*
 * Hands out a single MetrixGlobalLifecycle, created with no arguments on the first get() and kept
 * in a static field for all later calls. ServerConfig_Provider uses it when it builds the shared
 * ServerConfig.
 */
package ir.dorravo.internal;

import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixGlobalLifecycle_Provider implements Provider<MetrixGlobalLifecycle> {
    private static MetrixGlobalLifecycle instance;

    public static final MetrixGlobalLifecycle_Provider INSTANCE = new MetrixGlobalLifecycle_Provider();

    private MetrixGlobalLifecycle_Provider() {
    }

    @Override
    public MetrixGlobalLifecycle get() {
        if (MetrixGlobalLifecycle_Provider.instance == null) {
            MetrixGlobalLifecycle_Provider.instance = new MetrixGlobalLifecycle();
        }
        MetrixGlobalLifecycle instance = MetrixGlobalLifecycle_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
