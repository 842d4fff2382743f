/*
 * Lazily builds and caches a single UserInfoHolder from the lifecycle, legacy-support and storage
 * provider singletons, and returns the cached object on every later get call.
 */
package ir.dorravo;

import ir.dorravo.di.MetrixStorage_Provider;
import ir.dorravo.internal.LegacySupportPatch_Provider;
import ir.dorravo.internal.MetrixLifecycle_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoHolder_Provider implements Provider<UserInfoHolder> {
    public static final UserInfoHolder_Provider INSTANCE = new UserInfoHolder_Provider();
    private static UserInfoHolder instance;

    private UserInfoHolder_Provider() {
    }

    @Override // ir.dorravo.internal.utils.common.di.Provider
    public UserInfoHolder get() {
        if (instance == null) {
            // The three dependencies are fetched in argument order on the first call only, which
            // may create them as well.
            instance = new UserInfoHolder(MetrixLifecycle_Provider.INSTANCE.get(), LegacySupportPatch_Provider.INSTANCE.get(), MetrixStorage_Provider.INSTANCE.get());
        }
        UserInfoHolder userInfoHolder = instance;
        if (userInfoHolder != null) {
            return userInfoHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
