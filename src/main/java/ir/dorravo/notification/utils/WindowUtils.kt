package ir.dorravo.notification.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.WeakReference

/** This many dp in pixels of the device's screen. */
internal fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The part of the window that the system bars leave free. */
private fun Activity.visibleFrame() = Rect().also { window.decorView.getWindowVisibleDisplayFrame(it) }

internal fun Activity.getWindowWidth(): Int = visibleFrame().width()

internal fun Activity.getWindowHeight(): Int = visibleFrame().height()

/** The window's whole width, under the system bars and cutouts too. */
internal fun Activity.getFullbleedWindowWidth(): Int = window.decorView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels

/** Runs [run] on the main thread once the activity's decor view is attached and laid out. */
internal fun Activity.decorViewReady(run: () -> Unit) {
    window.decorView.post { run() }
}

/** True while the activity's window shows the soft keyboard. */
internal fun isKeyboardUp(activity: WeakReference<Activity?>): Boolean {
    val decorView = activity.get()?.window?.decorView ?: return false
    return ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

/** The cutout and status bar insets in dp, in the order top, bottom, right, left. */
internal fun Activity.getCutoutAndStatusBarInsets(): IntArray {
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.statusBars()) ?: Insets.NONE
    val density = resources.displayMetrics.density
    return intArrayOf(insets.top, insets.bottom, insets.right, insets.left).map { (it / density).toInt() }.toIntArray()
}

/** True when the activity's manifest entry handles the given configuration change itself. */
internal fun Activity.hasConfigChangeFlag(flag: Int): Boolean = try {
    (packageManager.getActivityInfo(componentName, 0).configChanges and flag) != 0
} catch (e: PackageManager.NameNotFoundException) {
    false
}
