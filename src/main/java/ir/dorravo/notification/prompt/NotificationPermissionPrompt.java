/*
 * Holds callbacks that wait for the notification permission result and answers them all together
 * when a result arrives. Loading the class registers an instance under the "NOTIFICATION" key in
 * the permissions activity's callback map, and that instance's onResult forwards to the shared
 * static handler.
 */
package ir.dorravo.notification.prompt;

import kotlin.jvm.functions.Function1;

import android.os.Build;

import java.util.HashSet;

public final class NotificationPermissionPrompt implements PermissionResultCallback {
    public static final HashSet pendingCallbacks = new HashSet<>();

    /**
     * True from API level 33 onward, where posting notifications needs a runtime permission.
     */
    public static final boolean isAndroid13OrLater = Build.VERSION.SDK_INT > 32;

    static {
        MetrixPermissionsActivity.Companion.getClass();
        MetrixPermissionsActivity.callbackMap.put("NOTIFICATION", new NotificationPermissionPrompt());
    }

    // Passes the result to every waiting callback, then forgets them
    public static void onPermissionResult(boolean granted) {
        for (Function1 callback : (HashSet<Function1>) pendingCallbacks) {
            callback.invoke(granted);
        }
        // Clearing after the loop means each waiting callback gets exactly one result, and any
        // callback added later waits for the next one.
        pendingCallbacks.clear();
    }

    @Override
    public void onResult(boolean granted) {
        onPermissionResult(granted);
    }
}
