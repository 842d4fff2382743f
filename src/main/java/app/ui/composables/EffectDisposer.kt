/*
 * Undoes setup made by a Compose DisposableEffect, with kind choosing what to tear down. Kinds 0,
 * 2 and the fallback remove a LifecycleObserverSwitch from a LifecycleOwner's lifecycle, while 4
 * removes one from a Lifecycle passed in directly. Kind 3 removes a LifecycleEventObserver. Kind 1
 * shows the system bars again and lets the screen sleep. Kind 5 detaches and releases a player and
 * then restores the activity window.
 */
package app.ui.composables

import android.content.Context
import android.view.View
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.network.constants.PlaybackStats
import app.player.state.findActivity

class EffectDisposer(
    val owner: Any?,
    val observer: Any,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        @Suppress("DEPRECATION")
        when (kind) {
            0 -> (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserverSwitch)
            // The owner may be null here; the bars are then left as they are, but keepScreenOn is
            // still cleared.
            1 -> {
                (owner as WindowInsetsControllerCompat?)?.show(WindowInsetsCompat.Type.systemBars())
                (observer as View).keepScreenOn = false
            }
            2 -> (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserverSwitch)
            3 -> (owner as Lifecycle).removeObserver(observer as LifecycleEventObserver)
            4 -> (owner as Lifecycle).removeObserver(observer as LifecycleObserverSwitch)
            5 -> (observer as Context).let { context ->
                // Detach the player's listeners and release it before restoring the window.
                val stats = owner as PlaybackStats
                val player = stats.player
                val listener = stats.listener
                // A listener may never have been attached, so only non-null ones are removed.
                if (listener != null) {
                    player.removeListener(listener)
                }
                val analyticsListener = stats.analyticsListener
                if (analyticsListener != null) {
                    player.removeAnalyticsListener(analyticsListener)
                }
                // Clearing the fields means the stats object no longer holds listeners that have
                // already been detached.
                stats.listener = null
                stats.analyticsListener = null
                player.release()
                // If the context is not inside an activity, findActivity gives null and the whole
                // window restore is skipped.
                val window = context.findActivity()?.window
                if (window != null) {
                    // Passing true lets the decor view fit its content inside the system bars
                    // again.
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
                }
                context.findActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            else -> (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserverSwitch)
        }
    }
}
