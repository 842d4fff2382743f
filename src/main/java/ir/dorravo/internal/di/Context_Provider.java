/*
 * Caches the Context taken from the MetrixInternalModule that was registered with
 * MetrixInternalModule_Provider. The first get() throws UninitializedPropertyAccessException if no
 * module has been set yet. After a successful first call, the cached Context is returned even if a
 * different module is set later.
 */
package ir.dorravo.internal.di;

import android.content.Context;

import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class Context_Provider implements Provider<Context> {
    private static Context instance;

    public static final Context_Provider INSTANCE = new Context_Provider();

    private Context_Provider() {
    }

    @Override
    public Context get() {
        if (Context_Provider.instance == null) {
            Context_Provider.instance = MetrixInternalModule_Provider.INSTANCE.get().providesContext();
        }
        Context instance = Context_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
