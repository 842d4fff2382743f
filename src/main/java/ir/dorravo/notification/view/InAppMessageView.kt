package ir.dorravo.notification.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.inapp.InAppPlacement
import ir.dorravo.notification.inapp.OnCompleteListener
import ir.dorravo.notification.utils.dpToPx

/**
 * Places an in-app message's web view over the activity's content, as a banner, a centred modal
 * or full screen. It stays invisible until [show] once the page has rendered.
 */
internal class InAppMessageView(
    var webView: InAppWebView?,
    val useFixedLayout: Boolean,
    private val content: InAppMessageContent
) {
    var viewHolder: InAppMessageViewListener? = null
    val placement: InAppPlacement = content.displayLocation
    var pageHeight: Int = content.pageHeight
    /** True until the first [show]; attaching before that keeps the message invisible. */
    var pendingShow = true
    var isDismissed = false
        private set
    private var container: FrameLayout? = null

    /** Moves the web view into a new container over [activity]'s content (out of an earlier one). */
    fun attachToActivity(activity: Activity) {
        val webView = webView ?: return
        hide()
        (webView.parent as? ViewGroup)?.removeView(webView)
        val margin = if (content.hasWidthMargin) 24.dpToPx() else 0
        val fullScreen = placement == InAppPlacement.FULL_SCREEN
        val height = if (fullScreen || pageHeight <= 0) ViewGroup.LayoutParams.MATCH_PARENT else pageHeight
        val gravity = when (placement) {
            InAppPlacement.TOP_BANNER -> Gravity.TOP
            InAppPlacement.BOTTOM_BANNER -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        container = FrameLayout(activity).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity).apply { setMargins(margin, margin, margin, margin) })
            visibility = if (pendingShow) View.INVISIBLE else View.VISIBLE
            activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun updateHeight(height: Int) {
        pageHeight = height
        val webView = webView ?: return
        val params = webView.layoutParams ?: return
        if (placement != InAppPlacement.FULL_SCREEN && height > 0) {
            params.height = height
            webView.layoutParams = params
        }
    }

    fun show(onShown: OnCompleteListener?) {
        pendingShow = false
        container?.visibility = View.VISIBLE
        onShown?.onComplete()
    }

    /** Takes the message off the activity, keeping it for a later [attachToActivity]. */
    fun hide() {
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        container = null
    }

    fun dismiss(onDismissed: OnCompleteListener) {
        isDismissed = true
        hide()
        (webView?.parent as? ViewGroup)?.removeView(webView)
        onDismissed.onComplete()
    }
}
