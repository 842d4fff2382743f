/*
 * Starts showing an in-app message on the activity tracked by InAppMessageLifecycle. With no
 * activity yet, showMessageContent reposts itself on the main looper every 200 ms until one
 * appears. Preview messages go through the current presenter's dismiss, with a callback carrying
 * the activity, message and content. Other messages go straight to initInAppMessage, which creates
 * a presenter, makes it the current instance and builds its WebView on the UI executor.
 * showMessageContent reads notificationComponent first, so a missing component throws
 * NotificationException before any activity lookup.
 */
package ir.dorravo.notification.inapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.uiExecutor
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.InAppMessage
import java.io.UnsupportedEncodingException

internal abstract class InAppMessageDisplay protected constructor() {
    companion object {
        fun showMessageContent(message: InAppMessage, content: InAppMessageContent) {
            // Fails early when the notification component is not available
            notificationComponent
            val lifeCycle = InAppMessageLifecycle_Provider.get()
            val currentActivity = lifeCycle.currentActivity
            Mlog.debug(
                InAppMessagePresenter.TAG,
                "in app message showMessageContent on currentActivity: $currentActivity"
            )
            if (currentActivity != null) {
                if (message.isPreview) {
                    // With no current presenter this call does nothing, so the preview is not
                    // shown.
                    InAppMessagePresenter.currentInstance?.dismiss(InAppDisplayCallback(currentActivity, message, content))
                } else {
                    initInAppMessage(currentActivity, message, content)
                }
            } else {
                // With no activity yet, the call is retried after 200 ms through a Handler on the
                // main looper.
                val mainHandler = Handler(Looper.getMainLooper())
                val myRunnable = Runnable { showMessageContent(message, content) }
                // Each retry repeats the whole lookup, preview check included, until an activity
                // is present.
                mainHandler.postDelayed(myRunnable, 200)
            }
        }

        val notificationComponent: NotificationComponent
            get() = MetrixInternals.getComponent(NotificationComponent::class.java)
                ?: throw NotificationException("Notification Component not found")

        @JvmStatic fun initInAppMessage(
            activity: Activity,
            msg: InAppMessage,
            content: InAppMessageContent
        ) {
            try {
                if (true) {
                    val msgPrez = InAppMessagePresenter(msg, activity, content)
                    // currentInstance is set before the WebView is built, so a later preview finds
                    // this presenter even while its page is loading.
                    InAppMessagePresenter.currentInstance = msgPrez
                    uiExecutor {
                        try {
                            // A null url throws inside the try; its message lacks the WebView
                            // text, so it is rethrown on the UI executor.
                            val html = content.url!!
                            // Full-screen content gets a WebView drawn behind the system bars.
                            val isFullScreen = content.displayLocation == InAppPlacement.FULL_SCREEN
                            msgPrez.createWebView(activity, html, isFullScreen)
                        } catch (e: Exception) {
                            val message = e.message
                            // Only a failure whose message contains No WebView installed is logged
                            // and swallowed; any other exception is rethrown.
                            if (message != null && message.contains("No WebView installed")) {
                                Mlog.error(
                                    InAppMessagePresenter.TAG,
                                    "Error setting up WebView: ",
                                    e
                                )
                            } else {
                                throw e
                            }
                        }
                    }
                } else {
                    throw UnsupportedEncodingException()
                }
            } catch (e: UnsupportedEncodingException) {
                Mlog.error(InAppMessagePresenter.TAG, "Catch on initInAppMessage: ", e)
                e.printStackTrace()
            }
        }
    }
}
