/*
 * Holds the Context passed at construction and exposes it through two getters that return the same
 * reference.
 */
package ir.dorravo.internal.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixInternalModule {
    private final Context context;

    public MetrixInternalModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Context_Provider reads the Context through this method.
     */
    public final Context providesContext() {
        return this.context;
    }
}
