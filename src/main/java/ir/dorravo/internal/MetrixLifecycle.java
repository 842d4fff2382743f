/*
 * Keeps the app Context and one LifecycleState shared by two calls: waitForUserId passes a task to
 * the state's wait, and userIdCaptured calls its complete. LifecycleState decides when the task
 * runs relative to that completion.
 */
package ir.dorravo.internal;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ir.dorravo.internal.utils.common.LifecycleState;

import kotlin.jvm.internal.Intrinsics;

public final class MetrixLifecycle {
    private final Context context;
    private final LifecycleState userIdFetchState;

    public MetrixLifecycle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        userIdFetchState = new LifecycleState();
    }

    public final Context getContext() {
        return this.context;
    }

    public final void waitForUserId(Function0 todo) {
        Intrinsics.checkNotNullParameter(todo, "todo");
        this.userIdFetchState.wait(todo);
    }

    public final void userIdCaptured$metrix_androidRelease() {
        // Calling this more than once calls complete again, and what that does is up to
        // LifecycleState.
        this.userIdFetchState.complete();
    }
}
