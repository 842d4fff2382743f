package ir.dorravo.notification.inapp

import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ir.dorravo.notification.utils.isKeyboardUp
import java.lang.ref.WeakReference

/**
 * Decides whether the current activity can show an in-app message now. When it cannot, it leaves
 * a listener that retries the controller's queue once the condition passes.
 */
internal class InAppMessageHost(val controller: PendingMessage) {

    /**
     * False with no resumed activity (the queue is retried on the next resume), while a dialog
     * fragment is shown (retried when it is detached) or while the keyboard is up (retried on a
     * layout without it).
     */
    fun isSystemConditionMet(): Boolean {
        val lifecycle = InAppMessageLifecycle_Provider.get()
        val key = InAppTags.ownerClassName
        val activity = lifecycle.currentActivity
        if (activity == null) {
            InAppMessageLifecycle.pendingLayoutListeners[key] = controller
            return false
        }
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.fragments.any { it is DialogFragment && it.isAdded }) {
                fragmentManager.registerFragmentLifecycleCallbacks(DialogFragmentCallbacks(fragmentManager, this), true)
                return false
            }
        }
        if (isKeyboardUp(WeakReference(activity))) {
            InAppMessageLifecycle.pendingLayoutListeners[key] = controller
            val listener = SystemConditionLayoutListener(lifecycle, controller, key)
            val observer: ViewTreeObserver = activity.window.decorView.viewTreeObserver
            observer.addOnGlobalLayoutListener(listener)
            InAppMessageLifecycle.attachedLayoutListeners[key] = listener
            return false
        }
        return true
    }
}
