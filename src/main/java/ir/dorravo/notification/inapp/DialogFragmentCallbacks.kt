/*
 * Watches a FragmentManager's fragment events; when a DialogFragment detaches, it unregisters
 * itself and has the owner's controller show the first queued in-app message, while other
 * fragments are ignored.
 */
package ir.dorravo.notification.inapp

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class DialogFragmentCallbacks(
    private val fragmentManager: FragmentManager,
    private val owner: InAppMessageHost
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDetached(fm: FragmentManager, fragmentDetached: Fragment) {
        super.onFragmentDetached(fm, fragmentDetached)
        if (fragmentDetached is DialogFragment) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            (owner.controller as InAppMessageController).displayFirstMessageInQueue()
        }
    }
}
