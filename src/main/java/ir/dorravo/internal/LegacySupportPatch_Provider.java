/*
 * Lazily builds one LegacySupportPatch and keeps it in a static field, so every get() after the
 * first returns the same object. Building it first fetches the DBUtils and SessionIdProvider
 * instances from their own providers, which may create those objects in turn.
 */
package ir.dorravo.internal;

import ir.dorravo.internal.utils.common.di.Provider;
import ir.dorravo.session.SessionIdProvider_Provider;
import ir.dorravo.utils.DBUtils_Provider;

import kotlin.jvm.internal.Intrinsics;

public final class LegacySupportPatch_Provider implements Provider<LegacySupportPatch> {
    private static LegacySupportPatch instance;

    public static final LegacySupportPatch_Provider INSTANCE = new LegacySupportPatch_Provider();

    private LegacySupportPatch_Provider() {
    }

    @Override
    public LegacySupportPatch get() {
        if (LegacySupportPatch_Provider.instance == null) {
            // Creation happens on the first get(), not at class load, and the arguments are
            // evaluated left to right, DBUtils first.
            LegacySupportPatch_Provider.instance = new LegacySupportPatch(DBUtils_Provider.INSTANCE
                    .get(), SessionIdProvider_Provider.INSTANCE.get());
        }
        LegacySupportPatch instance = LegacySupportPatch_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
