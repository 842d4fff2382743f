/*
 * Sets up the notification module in two phases. preInitialize checks that the Core and Lifecycle
 * components exist, builds the NotificationInjector and reads the Firebase values from string
 * resources. It then registers message types and registers the component as "Notification".
 * postInitialize runs after that: it attaches NotificationLifecycle to the process lifecycle,
 * starts the FCM managers and may ask for notification permission. It also wires the update,
 * delayed, boot, retry and in-app streams. Several postInitialize branches look up the
 * "Notification" component and throw ComponentNotAvailableException if it is absent, so
 * preInitialize must have finished first.
 */
package ir.dorravo.notification

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.Completable
import ir.dorravo.di.CoreComponent
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.uiExecutor
import ir.dorravo.internal.init.ComponentNotAvailableException
import ir.dorravo.internal.init.MetrixComponentInitializer
import ir.dorravo.lifecycle.di.LifecycleComponent
import ir.dorravo.notification.di.AppLifecycleNotifier_Provider
import ir.dorravo.notification.di.ComponentHolder
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.di.NotificationInjector
import ir.dorravo.notification.inapp.InAppMessageHandler_Provider
import ir.dorravo.notification.inapp.InAppMessageLifecycle
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.notification.inapp.WaitForUserIdAction
import ir.dorravo.notification.messaging.MessageRegistrar_Provider
import ir.dorravo.notification.messaging.TrackInApp
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.messaging.fcm.FcmServiceManager_Provider
import ir.dorravo.notification.messaging.fcm.FcmTokenManager_Provider
import ir.dorravo.notification.network.NetworkMonitor
import ir.dorravo.notification.prompt.MetrixPermissionsActivity
import ir.dorravo.notification.prompt.NotificationPermissionPrompt
import ir.dorravo.notification.prompt.PermissionListener
import ir.dorravo.notification.push.BootNotificationRescheduler
import ir.dorravo.notification.push.NotificationAppInstaller.DownloadCompleteReceiver
import ir.dorravo.notification.push.NotificationController_Provider
import ir.dorravo.notification.push.NotificationStorage_Provider
import ir.dorravo.notification.utils.areNotificationsEnabled
import ir.dorravo.notification.utils.createDefaultNotificationChannel
import ir.dorravo.notification.utils.rx.justDo
import ir.dorravo.utils.common.ApplicationInfoHelper
import ir.dorravo.utils.common.ContextCompat
import ir.dorravo.utils.common.ManifestReader
import java.util.concurrent.TimeUnit

internal class NotificationInitializer : MetrixComponentInitializer() {
    /**
     * Assigned in preInitialize and then registered with MetrixInternals; as a lateinit, reading
     * it before preInitialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var notificationComponent: NotificationComponent

    /**
     * Reads manifest field to check the auto loading state of in-app messages
     */
    private fun autoLoadInAppMessages(context: Context): Boolean {
        val applicationInfoHelper = ApplicationInfoHelper(context)
        val manifestReader = ManifestReader(applicationInfoHelper)
        // true is passed as the default value, so when the key is absent in-app messages load
        // automatically.
        return manifestReader.readBoolean(MANIFEST_KEY_AUTO_LOAD_IN_APP_MESSAGES, true)
    }

    /**
     * Reads manifest field to check the auto loading state of notification permission prompt
     */
    private fun autoNotificationPermission(context: Context): Boolean {
        val applicationInfoHelper = ApplicationInfoHelper(context)
        val manifestReader = ManifestReader(applicationInfoHelper)
        // Also defaults to true, so the permission prompt runs unless the manifest turns it off.
        return manifestReader.readBoolean(MANIFEST_KEY_AUTO_NOTIFICATION_PERMISSION, true)
    }

    private fun checkForConfigurationChange(context: Context) {
        // Each call registers one more listener on the given context; postInitialize calls it
        // once.
        context.registerComponentCallbacks(ConfigChangeListener(this))
    }

    /**
     * Builds two streams from foreground transitions: a one-time update notification and a delayed
     * notification that is retried on every foreground.
     */
    private fun checkUpdateAndDelayedNotifications() {
        val notificationStorage = NotificationStorage_Provider.get()
        val notificationController = NotificationController_Provider.get()
        val lifecycle = NotificationLifecycle_Provider.get()
        // The update notification is only checked on the first move to foreground
        lifecycle.foregroundStates.take(1L)
                .flatMapMaybe { notificationStorage.updateAvailable }
                .filter { notificationStorage.updateExpiredOrPassed }
                .doOnNext { UpdatePublishLogger(it) }
                .flatMapCompletable {
                    // fromAction turns an exception from showNotification into a stream error
                    // instead of a throw inside the subscriber; the timestamp update is attached
                    // through justDo.
                    Completable.fromAction { notificationController.showNotification(it) }
                }
                .justDo("Notification") { notificationStorage.updateShownTimestamp() }

        // Every move to foreground (false to true only) looks up a stored delayed notification and
        // waits 15 seconds before handling it. For example, background at 0s and foreground at 5s
        // show the notification at about 20s if no update is pending.
        lifecycle.foregroundStates
                .flatMapMaybe { notificationStorage.delayedNotification }
                .doOnNext { DelayedExistsLogger(it) }
                .delay(15L, TimeUnit.SECONDS)
                .doOnNext { DelayedPublishLogger(it) }
                .flatMapCompletable { notification ->
                    (if (!notificationStorage.checkIfUpdateIsAvailable()) {
                        // Shown only when no update is available; the stored copy is deleted after
                        // a successful show.
                        Completable.fromAction { notificationController.showNotification(notification) }
                                .doOnComplete { notificationStorage.deleteDelayedNotification() }
                    } else {
                        // When an update is pending, the delayed notification is dropped without
                        // being shown. If either branch fails, doOnError saves it again so the
                        // next foreground can try again.
                        Completable.fromAction { notificationStorage.deleteDelayedNotification() }
                    }).doOnError { notificationStorage.saveDelayedNotification(notification) }
                }
                .justDo("Notification")
    }

    override fun postInitialize(context: Context) {
        uiExecutor {
            // Lifecycle.addObserver must be called on the main thread, hence uiExecutor.
            ProcessLifecycleOwner.get().lifecycle.addObserver(NotificationLifecycle_Provider.get())
        }
        FcmServiceManager_Provider.get().start()
        FcmTokenManager_Provider.get().start()
        NetworkMonitor(context).startListening()
        // There are three outcomes: notifications already enabled report true; below Android 13,
        // where a disabled state cannot be changed by a runtime prompt, report false; otherwise a
        // prompt is prepared unless one is already waiting.
        if (autoNotificationPermission(context)) {
            createDefaultNotificationChannel(context)
            MetrixInternals.getComponent(NotificationComponent::class.java)
                    ?: throw ComponentNotAvailableException("Notification")
            if (areNotificationsEnabled(Context_Provider.get())) {
                NotificationPermissionPrompt.onPermissionResult(true)
            } else if (!NotificationPermissionPrompt.isAndroid13OrLater) {
                NotificationPermissionPrompt.onPermissionResult(false)
            } else if (!MetrixPermissionsActivity.waiting) {
                // The permission prompt is shown as soon as an activity is available
                MetrixPermissionsActivity.fallbackToSettings = false
                // The same listener is kept on MetrixPermissionsActivity and, keyed by its TAG, in
                // InAppMessageLifecycle.activityListeners.
                MetrixPermissionsActivity.activityAvailableListener = PermissionListener()
                MetrixInternals.getComponent(NotificationComponent::class.java)
                        ?: throw ComponentNotAvailableException("Notification")
                val inAppMessageLifecycle = InAppMessageLifecycle_Provider.get()
                val tag = MetrixPermissionsActivity.TAG
                val listener = MetrixPermissionsActivity.activityAvailableListener!!
                InAppMessageLifecycle.activityListeners[tag!!] = listener
                // If an activity is already current, the listener fires at once; otherwise it
                // stays in activityListeners.
                inAppMessageLifecycle.currentActivity?.let { listener.available(it) }
            }
        }
        checkUpdateAndDelayedNotifications()

        // Listens for DownloadManager completion broadcasts for as long as the process runs.
        ContextCompat.registerReceiver(
            context,
            DownloadCompleteReceiver(),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            false,
        )
        val retryCounterReset = RetryCounterReset(this)
        // stateRelay is not deduplicated, so every foreground and background value reaches
        // RetryCounterReset, repeats included.
        NotificationLifecycle_Provider.get().stateRelay.justDo("Notification") { retryCounterReset(it) }
        val notificationController = NotificationController_Provider.get()
        val bootNotificationRescheduler = BootNotificationRescheduler(notificationController)
        // Boot-completed events from the notification controller's lifecycle are handed to the
        // rescheduler.
        notificationController.notificationLifecycle.bootCompletedRelay.justDo("Notification") {
            bootNotificationRescheduler(it)
        }
        AppLifecycleNotifier_Provider.get()
            .registerCallback(ActivityLifecycle_Provider.get())
        checkForConfigurationChange(context)
        if (autoLoadInAppMessages(context)) {
            val inAppMessageHandler = InAppMessageHandler_Provider.get()
            // In-app message loading is deferred until the core lifecycle finishes
            // post-initialization.
            inAppMessageHandler.coreLifecycle.waitForPostInit(WaitForUserIdAction(inAppMessageHandler))
        }
    }

    override fun preInitialize(context: Context) {
        // Fails fast, naming the missing dependency, if the Core or Lifecycle component was not
        // registered earlier.
        val core = MetrixInternals.getComponent(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException("Core")
        val lifecycleComponent = MetrixInternals.getComponent(LifecycleComponent::class.java)
                ?: throw ComponentNotAvailableException("Lifecycle")
        // Stored globally so other parts of the module can reach these components.
        ComponentHolder.lifecycleComponent = lifecycleComponent
        ComponentHolder.coreComponent = core

        notificationComponent = NotificationInjector()

        // FCM values are generated as string resources from google-services.json
        val appManifest = AppManifest_Provider.get()
        // getIdentifier returns 0 when no string resource has that name.
        val apiKeyId = appManifest.context.applicationContext.resources
                .getIdentifier("google_api_key", "string", appManifest.context.applicationContext.packageName)
        val senderIdId = appManifest.context.applicationContext.resources
                .getIdentifier("gcm_defaultSenderId", "string", appManifest.context.applicationContext.packageName)
        val projectIdId = appManifest.context.applicationContext.resources
                .getIdentifier("project_id", "string", appManifest.context.applicationContext.packageName)
        val appIdId = appManifest.context.applicationContext.resources
                .getIdentifier("google_app_id", "string", appManifest.context.applicationContext.packageName)
        // If any of the four ids is 0, a warning is logged and the exception aborts preInitialize
        // before the component is registered.
        if (apiKeyId == 0 || senderIdId == 0 || projectIdId == 0 || appIdId == 0) {
            val message = "Unable to retrieve FCM initialization values. Make sure you have added the `google-services.json` file in your app. Check your Firebase console to find the file and more info."
            Log.w("MetrixNotification", message)
            throw NotificationManifestException(message)
        }
        appManifest.senderId = appManifest.context.resources.getString(senderIdId)
        appManifest.apiKey = appManifest.context.resources.getString(apiKeyId)
        appManifest.projectId = appManifest.context.resources.getString(projectIdId)
        appManifest.appId = appManifest.context.resources.getString(appIdId)

        val moshi = MetrixMoshi_Provider.get()
        moshi.enhance(NotificationMoshiConfig)

        val messageRegistry = MessageRegistrar_Provider.get().messageRegistry
        messageRegistry.withSystemEvent("trackPushNotification", TrackNotification::class.java)
        messageRegistry.withSystemEvent("inAppResponse", TrackInApp::class.java)
        // register() is called only after both system events are added.
        messageRegistry.register()
        // MessagingSetup runs asynchronously on the CPU executor; registration below does not wait
        // for it.
        cpuExecutor(MessagingSetup(this))
        // Registered last, so it happens only if every step above succeeded.
        MetrixInternals.registerComponent("Notification", NotificationComponent::class.java, notificationComponent)
    }

    companion object {
        private const val MANIFEST_KEY_AUTO_LOAD_IN_APP_MESSAGES = "metrix_auto_load_in_app_messages"
        private const val MANIFEST_KEY_AUTO_NOTIFICATION_PERMISSION = "metrix_auto_notification_permission"
    }
}
