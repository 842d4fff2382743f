/*
 * Wires the notification module's service and activities to their dependencies by pulling each one
 * from a Provider object at the moment it is needed. The inject methods take an already created
 * service or activity and set its fields in place, so they must run before those fields are read.
 * The properties and get methods keep no reference: every access calls the provider again, so any
 * caching lives in the provider. The providers in this package read from ComponentHolder's
 * components, so those must be set before any call here.
 */
package ir.dorravo.notification.di

import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.messaging.fcm.FcmTokenManager
import ir.dorravo.notification.messaging.fcm.FcmTokenManager_Provider
import ir.dorravo.notification.push.NotificationActionService
import ir.dorravo.notification.push.NotificationInteractionReporter_Provider
import ir.dorravo.notification.ui.PopupDialogActivity
import ir.dorravo.notification.ui.WebViewActivity
import ir.dorravo.notification.utils.FileDownloader_Provider

internal class NotificationInjector : NotificationComponent {
    /**
     * These are custom getters, not stored values, so each read goes through the provider again.
     */
    val notificationStorage get() = ir.dorravo.notification.push.NotificationStorage_Provider.get()
    val notificationLifecycleObserver get() = ir.dorravo.notification.NotificationLifecycle_Provider.get()
    val messageDispatcher get() = ir.dorravo.notification.messages.MessageDispatcher_Provider.get()

    /**
     * Fills the four fields the action service reads, including a context taken from the core
     * component.
     */
    override fun inject(notificationActionService: NotificationActionService) {
        notificationActionService.apply {
            moshi = MetrixMoshi_Provider.get()
            context = Context_Provider.get()
            actionDependencies = ActionContextFactory_Provider.get()
            interactionReporter = NotificationInteractionReporter_Provider.get()
        }
    }

    /**
     * No context is assigned to the popup activity; only moshi, action dependencies, message
     * sender and file downloader are set.
     */
    override fun inject(actionService: PopupDialogActivity) {
        actionService.apply {
            moshi = MetrixMoshi_Provider.get()
            // Fails early when the core component is not set up
            Context_Provider.get()
            actionDependencies = ActionContextFactory_Provider.get()
            messageCourier = MessageSender_Provider.get()
            fileDownloader = FileDownloader_Provider.get()
        }
    }

    /**
     * The web view activity receives only JSON handling and the message sender.
     */
    override fun inject(webViewActivity: WebViewActivity) {
        webViewActivity.apply {
            moshi = MetrixMoshi_Provider.get()
            messageCourier = MessageSender_Provider.get()
        }
    }

    override fun getFcmTokenManager(): FcmTokenManager = FcmTokenManager_Provider.get()

    override fun getAppInstaller() = ir.dorravo.notification.push.NotificationAppInstaller_Provider.get()

    override fun getMetrixMoshi() = MetrixMoshi_Provider.get()

    override fun inAppMessageControllerFactory() = ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider.get()

    override fun inAppMessageLifecycle() = ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider.get()
}
