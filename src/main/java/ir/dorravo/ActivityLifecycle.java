/*
 * Relays each activity creation to the attribution manager given at construction, passing only the
 * activity; the saved-state bundle is not used and is not null-checked.
 */
package ir.dorravo;

import android.app.Activity;
import android.os.Bundle;

import ir.dorravo.lifecycle.ActivityLifecycleCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycle extends ActivityLifecycleCallback {
    private final AttributionManager attributionManager;

    public ActivityLifecycle(AttributionManager attributionManager) {
        // A null manager throws here, so the field is never null; a null activity likewise throws
        // before anything is forwarded.
        Intrinsics.checkNotNullParameter(attributionManager, "attributionManager");
        this.attributionManager = attributionManager;
    }

    @Override // ir.dorravo.lifecycle.ActivityLifecycleCallback
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.attributionManager.doOnActivityCreated(activity);
    }
}
