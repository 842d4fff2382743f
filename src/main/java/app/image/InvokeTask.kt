/*
 * Runs one of several actions against a stored context, chosen by the index fixed at construction,
 * so one zero-argument function type can stand for each action. Indexes 0 and 1 both return the
 * app cache directory, 2 switches the window to fullscreen, 3 enters picture-in-picture and 4
 * opens a share chooser. Every other index, negative ones included, opens the login screen.
 * Actions with no value return Unit.
 */
package app.image

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.context.ContextUtils
import com.pelnomex.app.player_v2.composable.enterPictureInPicture
import com.pelnomex.app.ui_home.R
import com.pelnomex.app.ui_login.LoginActivity

class InvokeTask(context: Context, index: Int) : () -> Any {
    val index: Int
    val context: Context
    init {
         this.index = index
         this.context = context
    }

    override fun invoke(): Any {
        when(this.index) {
            0 -> {
                // cacheDir is null-checked before mkdirs; an existing directory is returned as is,
                // and the result of mkdirs is not checked.
                val cacheDir = this.context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                return cacheDir
            }
            1 -> {
                val cacheDir = this.context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                return cacheDir
            }
            2 -> {
                val activity = ContextUtils.findActivity(this.context)
                // With no Activity or window, nothing is hidden, and the keep-screen-on call below
                // is skipped in the same way.
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
                        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                        // Hidden bars show briefly on a swipe and then hide again.
                        windowInsetsController.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
                ContextUtils.findActivity(this.context)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                return kotlin.Unit

            }
            3 -> {
                enterPictureInPicture(this.context)
                return kotlin.Unit
            }

            4 -> {
                val shareText = this.context.getString(
                    R.string.share_movie
                )
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val chooser = Intent.createChooser(shareIntent, "اشتراک گذاری")
                this.context.startActivity(chooser)
                return kotlin.Unit
            }
            else -> {
                val intent = Intent(this.context, LoginActivity::class.java)
                    .apply {
                        // EXCLUDE_FROM_RECENTS keeps the launched task out of the recent-apps
                        // list.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        putExtra("type", "Playlist")
                    }
                this.context.startActivity(intent)
                return kotlin.Unit
            }
        }

}
}
