/*
 * Republishes activity pause and resume events as the activity's simple class name on two separate
 * relays. Callers reach these through onActivityPaused and onActivityResumed and never feed them
 * directly.
 */
package ir.dorravo.lifecycle;

import android.app.Activity;

import ir.dorravo.internal.utils.common.rx.BehaviorRelay;
import ir.dorravo.internal.utils.common.rx.Relay;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleListener {
    private final BehaviorRelay<String> activityResumeRelay = new BehaviorRelay<>();
    private final BehaviorRelay<String> activityPauseRelay = new BehaviorRelay<>();

    public final void activityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the simple class name is sent, so activities with the same simple name in different
        // packages cannot be told apart.
        this.activityPauseRelay.accept(activity.getClass().getSimpleName());
    }

    public final void activityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityResumeRelay.accept(activity.getClass().getSimpleName());
    }

    /**
     * Returns the relay object itself, typed as Relay.
     */
    public final Relay<String> onActivityPaused() {
        return this.activityPauseRelay;
    }

    public final Relay<String> onActivityResumed() {
        return this.activityResumeRelay;
    }
}
