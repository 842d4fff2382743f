/*
 * Stores the MetrixInternalModule that setup registers with set() and returns it from get().
 * Unlike the other providers it creates nothing: get() before set() throws
 * UninitializedPropertyAccessException, and a later set() replaces the stored module for
 * subsequent get() calls.
 */
package ir.dorravo.internal.di;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixInternalModule_Provider {
    private static MetrixInternalModule instance;

    public static final MetrixInternalModule_Provider INSTANCE = new MetrixInternalModule_Provider();

    private MetrixInternalModule_Provider() {
    }

    public final MetrixInternalModule get() {
        MetrixInternalModule instance = MetrixInternalModule_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public final void set(MetrixInternalModule metrixInternalModule) {
        Intrinsics.checkNotNullParameter(metrixInternalModule, "metrixInternalModule");
        MetrixInternalModule_Provider.instance = metrixInternalModule;
    }
}
