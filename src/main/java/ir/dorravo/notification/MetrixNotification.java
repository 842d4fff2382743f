/*
 * Static entry point that apps call to control push notifications and in-app messages. Most
 * methods first fetch the notification component through getComponentOrFail and use it only as a
 * presence check. When it is missing, the settings and channel methods log an error and then throw
 * NullPointerException through Objects.requireNonNull, while the message, in-app and
 * initialization methods quietly return a default. Once the component exists, the work goes to
 * objects fetched from the *_Provider singletons: NotificationSettings for flags and the listener,
 * the FCM handler for incoming data, the in-app controller and handler, and CoreLifecycle for
 * post-init state.
 */
package ir.dorravo.notification;

import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import ir.dorravo.internal.ExecutorsKt;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.notification.di.Context_Provider;
import ir.dorravo.notification.di.CoreLifecycle_Provider;
import ir.dorravo.notification.di.NotificationComponent;
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider;
import ir.dorravo.notification.inapp.InAppMessageHandler_Provider;
import ir.dorravo.notification.inapp.WaitForUserIdAction;
import ir.dorravo.notification.internal.NotificationException;
import ir.dorravo.notification.messaging.fcm.FcmHandlerImpl_Provider;
import ir.dorravo.notification.push.MetrixNotificationListener;
import ir.dorravo.notification.push.NotificationSettings_Provider;
import ir.dorravo.notification.utils.NotificationKt;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public class MetrixNotification {

    /**
     * Stores the listener in NotificationSettings; when the component is missing, the error is
     * logged, requireNonNull throws, and the listener is not set.
     */
    public static void setNotificationListener(MetrixNotificationListener metrixNotificationListener) {
        final String fallbackErrorMessage = "Setting notification listener failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationSettings_Provider.INSTANCE.get().setListener(metrixNotificationListener);
    }

    /**
     * Adds the message id under the key "google.message_id" to the map from getData, passes that
     * same map to the map-based overload and returns its result. A null remoteMessage fails at
     * getData with NullPointerException.
     */
    public static boolean onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> dataMap = remoteMessage.getData();
        dataMap.put("google.message_id", remoteMessage.getMessageId());
        return onMessageReceived(dataMap);
    }

    public static boolean onMessageReceived(Map<String, String> dataMap) {
        // A null message means a missing component is not logged, and the method returns false
        // instead of throwing.
        NotificationComponent notificationComponent = getComponentOrFail(null);
        if (notificationComponent == null)
            return false;
        // The FCM handler's boolean is passed back unchanged.
        return FcmHandlerImpl_Provider.INSTANCE.get().onMessageReceived(dataMap);
    }

    public static void enableNotifications() {
        final String fallbackErrorMessage = "Enabling notification failed";
        // Uses the same look-up, log and throw pattern as the other settings methods, so the flag
        // is only written when the component exists.
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationSettings_Provider.INSTANCE.get().setNotificationsEnabled(true);
    }

    public static void disableNotifications() {
        final String fallbackErrorMessage = "Disabling notification failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationSettings_Provider.INSTANCE.get().setNotificationsEnabled(false);
    }

    public static void enableCustomSound() {
        final String fallbackErrorMessage = "Enabling custom sound failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationSettings_Provider.INSTANCE.get().setCustomSoundEnabled(true);
    }

    public static void disableCustomSound() {
        final String fallbackErrorMessage = "Disabling custom sound failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationSettings_Provider.INSTANCE.get().setCustomSoundEnabled(false);
    }

    public static boolean isNotificationEnable() {
        final String fallbackErrorMessage = "Getting notification status failed";
        // Unlike the in-app queries, a missing component makes this throw rather than return a
        // default value.
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        return NotificationSettings_Provider.INSTANCE.get().getNotificationsEnabled();
    }

    public static boolean isCustomSoundEnable() {
        final String fallbackErrorMessage = "Getting notification sound status failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        return NotificationSettings_Provider.INSTANCE.get().isCustomSoundEnabled();
    }

    /**
     * Returns true when the component is missing, so callers see in-app messaging as paused rather
     * than active.
     */
    public static boolean isInAppMessagingPaused() {
        NotificationComponent notificationComponent = getComponentOrFail(null);
        if (notificationComponent == null)
            return true;
        return InAppMessageControllerFactory_Provider.INSTANCE.get().getController().isPaused();
    }

    public static void pauseInAppMessages(boolean pause) {
        NotificationComponent notificationComponent = getComponentOrFail(null);
        if (notificationComponent == null)
            return;
        // The controller keeps an enabled flag, the inverse of pause: pause true gives
        // setEnabled(false), and pause false gives setEnabled(true).
        InAppMessageControllerFactory_Provider.INSTANCE.get().getController().setEnabled(!pause);
    }

    public static void loadInAppMessages() {
        NotificationComponent notificationComponent = getComponentOrFail(null);
        if (notificationComponent == null)
            return;
        // A new WaitForUserIdAction wrapping the in-app handler is built for every call and
        // invoked at once, so nothing is kept between calls.
        new WaitForUserIdAction(InAppMessageHandler_Provider.INSTANCE.get()).invoke();
    }

    public static boolean isInitialized() {
        NotificationComponent notificationComponent = getComponentOrFail(null);
        if (notificationComponent == null)
            return false;
        // Returns false when the component is missing; otherwise it returns CoreLifecycle's
        // post-init flag.
        return CoreLifecycle_Provider.INSTANCE.get().isPostInitComplete();
    }

    public static void setInitializationCompleteListener(Runnable listener) {
        NotificationComponent notificationComponent = getComponentOrFail(null);
        // With no component the listener is dropped silently and never runs, so the caller gets no
        // signal that it was not registered.
        if (notificationComponent == null)
            return;
        // Once post-init is done, the listener is run on the UI thread
        CoreLifecycle_Provider.INSTANCE.get().waitForPostInit(() -> postCallbackToUi(listener));
    }

    public static void createNotificationDefaultChannel() {
        // Notification channels exist from Android O (API 26). On older versions this returns
        // before the component lookup, so a missing component there is neither logged nor thrown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        final String fallbackErrorMessage = "Create notification default channel failed";
        Objects.requireNonNull(getComponentOrFail(fallbackErrorMessage));
        NotificationKt.createDefaultNotificationChannel(Context_Provider.INSTANCE.get());
    }

    /**
     * Looks up the component and logs the given message with a NotificationException only when the
     * component is missing and the message is non-null and non-empty. It returns the lookup result
     * either way, which leaves each caller to choose between throwing and a default. For example,
     * passing null with no component logs nothing and returns null.
     */
    private static NotificationComponent getComponentOrFail(String fallbackErrorMessage) {
        NotificationComponent notificationComponent = MetrixInternals.INSTANCE.getComponent(NotificationComponent.class);
        if (notificationComponent == null && fallbackErrorMessage != null && !fallbackErrorMessage.isEmpty()) {
            Log.e("MetrixNotification", fallbackErrorMessage, new NotificationException("Unable to obtain the metrix notification component. This probably means initialization has failed.", null));
        }
        return notificationComponent;
    }

    /**
     * Runs the callback on the current thread and returns Unit, so it can be the body of a Kotlin
     * function lambda.
     */
    private static Unit runCallback(Runnable callback) {
        callback.run();
        return Unit.INSTANCE;
    }

    /**
     * Hands the callback, wrapped by runCallback, to uiExecutor and returns Unit itself, so it
     * fits the callback that waitForPostInit takes.
     */
    private static Unit postCallbackToUi(Runnable callback) {
        ExecutorsKt.uiExecutor(() -> runCallback(callback));
        return Unit.INSTANCE;
    }

}
