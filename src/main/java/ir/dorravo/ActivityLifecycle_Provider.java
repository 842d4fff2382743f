/*
 * Hands out one shared ActivityLifecycle, creating it on the first get call with the attribution
 * manager singleton and returning the cached object afterwards.
 */
package ir.dorravo;

import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycle_Provider implements Provider<ActivityLifecycle> {
    /**
     * The private constructor leaves INSTANCE as the only provider, and the cached lifecycle sits
     * in a static field shared by every caller.
     */
    public static final ActivityLifecycle_Provider INSTANCE = new ActivityLifecycle_Provider();
    private static ActivityLifecycle instance;

    private ActivityLifecycle_Provider() {
    }

    @Override // ir.dorravo.internal.utils.common.di.Provider
    public ActivityLifecycle get() {
        if (instance == null) {
            instance = new ActivityLifecycle(AttributionManager_Provider.INSTANCE.get());
        }
        ActivityLifecycle activityLifecycle = instance;
        if (activityLifecycle != null) {
            return activityLifecycle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}
