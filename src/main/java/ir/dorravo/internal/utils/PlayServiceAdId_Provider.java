/*
 * Supplies one shared PlayServiceAdId, built on the first get from the shared context and returned
 * unchanged on every later call.
 */
package ir.dorravo.internal.utils;

import ir.dorravo.internal.di.Context_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PlayServiceAdId_Provider implements Provider<PlayServiceAdId> {
    private static PlayServiceAdId instance;
    public static final PlayServiceAdId_Provider INSTANCE = new PlayServiceAdId_Provider();

    @Override
    public PlayServiceAdId get() {
        // Created lazily, so the context provider is asked for its object only when this provider
        // is first used.
        if (instance == null) {
            instance = new PlayServiceAdId(Context_Provider.INSTANCE.get());
        }
        PlayServiceAdId playServiceAdId = instance;
        if (playServiceAdId != null) {
            return playServiceAdId;
        }
        // Unreachable after the assignment. The intrinsic throws, and throw null only gives the
        // method an ending the compiler accepts.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    private PlayServiceAdId_Provider() {
    }
}
