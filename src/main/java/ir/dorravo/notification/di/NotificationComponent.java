/*
 * Declares what the notification module's dependency component provides: field injection into one
 * service and two activities, plus accessors for five shared objects used for tokens, app
 * installs, JSON handling and in-app messages.
 */
package ir.dorravo.notification.di;

import ir.dorravo.internal.init.MetrixModuleComponent;

/**
 * Dependency component for the notification module: it fills the fields of its activities and service.
 */
public interface NotificationComponent extends MetrixModuleComponent {

    void inject(ir.dorravo.notification.push.NotificationActionService notificationActionService);

    void inject(ir.dorravo.notification.ui.PopupDialogActivity popupDialogActivity);

    void inject(ir.dorravo.notification.ui.WebViewActivity webViewActivity);

    ir.dorravo.notification.messaging.fcm.FcmTokenManager getFcmTokenManager();

    ir.dorravo.notification.push.NotificationAppInstaller getAppInstaller();

    ir.dorravo.internal.MetrixMoshi getMetrixMoshi();

    ir.dorravo.notification.inapp.InAppMessageControllerFactory inAppMessageControllerFactory();

    ir.dorravo.notification.inapp.InAppMessageLifecycle inAppMessageLifecycle();

    /**
     * Default alias that returns whatever getAppInstaller returns, so an implementation only has
     * to supply that one method.
     */
    default ir.dorravo.notification.push.NotificationAppInstaller getNofInstaller() {
        return getAppInstaller();
    }
}
