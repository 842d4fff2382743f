/*
 * Global layout listener that waits for the soft keyboard to close before showing a queued in-app
 * message. Once the keyboard is down, it removes itself under its key and asks the controller to
 * display the first queued message.
 */
package ir.dorravo.notification.inapp

import android.view.ViewTreeObserver
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.utils.isKeyboardUp
import java.lang.ref.WeakReference

internal class SystemConditionLayoutListener(
    private val systemConditionListener: InAppMessageObserver,
    private val observer: PendingMessage,
    private val key: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Throws if the notification component is not registered.
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
        val activity = InAppMessageLifecycle_Provider.get().currentActivity
        val hasKeyboard = isKeyboardUp(WeakReference(activity))
        // While the keyboard is up it stays registered and checks again on the next layout pass.
        if (!hasKeyboard) {
            (systemConditionListener as InAppMessageLifecycle).removeLayoutListener(key, this)
            (observer as InAppMessageController).displayFirstMessageInQueue()
        }
    }

}
