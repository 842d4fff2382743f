/*
 * Shows an in-app message's web page inside a message view attached to the current activity, and
 * keeps it sized and attached as activities come and go. createWebView builds a JavaScript-enabled
 * web view and, once the decor view is ready, lays it out to the window size and loads the URL.
 * The page height comes back from the page's getPageMetaData script; it is converted from dp to
 * px, capped at the window height, and passed to showWithHeight, which attaches the message view
 * under a lock. As an activity-state listener, the presenter re-shows the message on a new
 * activity, re-lays it out on the same one, and hides it when the tracked activity stops.
 */
package ir.dorravo.notification.inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.uiExecutor
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.utils.decorViewReady
import ir.dorravo.notification.utils.dpToPx
import ir.dorravo.notification.utils.getFullbleedWindowWidth
import ir.dorravo.notification.utils.getWindowHeight
import ir.dorravo.notification.utils.getWindowWidth
import ir.dorravo.notification.view.InAppMessageView
import ir.dorravo.notification.view.InAppWebView
import ir.dorravo.notification.view.MessageViewHeightUpdater
import org.json.JSONException
import org.json.JSONObject

internal class InAppMessagePresenter(
    val message: InAppMessage,
    var activity: Activity,
    val content: InAppMessageContent
) : ActivityStateListener() {

    var webView: InAppWebView? = null
    @JvmField var messageView: InAppMessageView? = null
    /**
     * Local class name of the last activity seen in available. It stays null until the first call,
     * which is how available detects a first display.
     */
    var currentActivityName: String? = null
    /**
     * Last page height in px, kept so the message can be re-shown at that height on another
     * activity.
     */
    var pageHeight: Int? = null
    /**
     * Set by the first dismiss, so that later dismiss calls only run their callback.
     */
    @JvmField var dismissing: Boolean = false
    /**
     * When true, a change of activity in available does not re-show the message.
     */
    var hidden: Boolean = false
    /**
     * Monitor for showWithHeight, so that concurrent calls attach and show the view one at a time.
     */
    @JvmField internal val lock = InAppPlaceholder()

    /**
     * Runs before the property initializers below and throws NotificationException if the
     * notification component is not registered.
     */
    init {
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
    }

    internal val messageSender = MessageSender_Provider.get()
    internal val moshi = MetrixMoshi_Provider.get()

    companion object {


        // Static slot for the presenter in use; stopped clears it.
        @JvmField var currentInstance: InAppMessagePresenter? = null
        internal val TAG = InAppMessagePresenter::class.java.canonicalName!!

        private const val MARGIN_DP: Int = 24
        // The 24 dp margin is converted to px once, when the companion is initialized, and applied
        // to each side when the content has a width margin.
        private val MARGIN_PX = MARGIN_DP.dpToPx()

        // Sizes the web view to the window, or to the window less MARGIN_PX on each side when
        // hasWidthMargin is set, then asks the page for its metadata. For example, with MARGIN_PX
        // at 72, a 1080x1920 window gives a 936x1776 layout.
        private fun layoutAndRequestMetadata(presenter: InAppMessagePresenter) {
            var currentActivity = presenter.activity
            // The !! requires createWebView to have run first.
            val webView = presenter.webView!!
            val hasMargin = presenter.content.hasWidthMargin
            val windowWidth = when {
                !hasMargin -> currentActivity.getFullbleedWindowWidth()
                else -> currentActivity.getWindowWidth() - 2 * MARGIN_PX
            }

            val windowHeight = when {
                !hasMargin -> currentActivity.getWindowHeight() - 0
                else -> currentActivity.getWindowHeight() - 2 * MARGIN_PX

            }

            webView.layout(0, 0, windowWidth, windowHeight)
            // Pages without a margin get the cutout and status-bar insets sent to their script
            // through uiExecutor.
            if (!hasMargin) uiExecutor(SafeAreaInsetsUpdater(presenter))
            // The script's string result goes to onPageMetadata, which ends in showWithHeight.
            webView.evaluateJavascript("getPageMetaData()") { onPageMetadata(presenter, it) }
        }

        // Uses the same sizing as layoutAndRequestMetadata, but for the activity passed in, and
        // then loads the URL instead of asking for metadata.
        private fun layoutAndLoadUrl(presenter: InAppMessagePresenter, currentActivity: Activity, url: String) {
            val webView = presenter.webView!!
            val hasMargin = presenter.content.hasWidthMargin
            val windowWidth = when {
                !hasMargin -> currentActivity.getFullbleedWindowWidth()
                else -> currentActivity.getWindowWidth() - 2 * MARGIN_PX
            }

            val windowHeight = when {
                !hasMargin -> currentActivity.getWindowHeight() - 0
                else -> currentActivity.getWindowHeight() - 2 * MARGIN_PX

            }
            webView.layout(0, 0, windowWidth, windowHeight)
            presenter.webView!!.loadUrl(url)
        }

        // A result that is not valid JSON is printed and dropped, so nothing is shown on this
        // path. A JSON object without rect still reaches showWithHeight with -1.
        private fun onPageMetadata(presenter: InAppMessagePresenter, s: String) {
            try {

                val jsonObject = JSONObject(s)
                val pageHeight = presenter.getPageHeight(presenter.activity, jsonObject)
                presenter.showWithHeight(pageHeight)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads rect.height in dp, converts it to px and caps it at the window height minus both
     * margins. For example, if dpToPx gives 2100 px and the 1920 px window has margins of 72, the
     * cap is 1776, so 1776 is returned. Missing keys return -1.
     */
    fun getPageHeight(activity: Activity, height: JSONObject): Int {
        return try {
            val rect = height.getJSONObject("rect")
            val pxHeight = rect.getInt("height").dpToPx()
            Mlog.debug(TAG, "getPageHeightData:pxHeight: $pxHeight")
            val margin = if (content.hasWidthMargin) MARGIN_PX * 2 else 0
            val maxHeight = activity.getWindowHeight() - margin
            if (pxHeight > maxHeight) {
                Mlog.debug(TAG, "getPageHeightData:pxHeight is over screen max: $maxHeight")
                maxHeight
            } else {
                pxHeight
            }
        } catch (e: JSONException) {
            Mlog.error(TAG, "pageRectToViewHeight could not get page height", e)
            -1
        }
    }

    override fun available(activity: Activity) {
        val lastActivityName = currentActivityName
        // The activity is swapped before showWithHeight runs, so attachToActivity uses the new
        // one.
        this.activity = activity
        currentActivityName = activity.localClassName

        Mlog.debug(
            TAG,
            "In app message activity available currentActivityName: $currentActivityName lastActivityName: $lastActivityName"
        )

        // The first activity shows with no new height, a different activity hides the view and
        // re-shows it at the stored height, and the same activity is only laid out again.
        when {
            lastActivityName == null -> {
                showWithHeight(null)
            }
            lastActivityName != currentActivityName -> {
                if (!hidden) {

                    messageView?.hide()
                    showWithHeight(pageHeight)
                }
            }
            else -> {
                scheduleLayout()
            }
        }
    }

    /**
     * Hides the view only when the stopped activity is the tracked one, but clears currentInstance
     * whenever any activity stops.
     */
    override fun stopped(activity: Activity) {

        Mlog.debug(
            TAG,
            """
            In app message activity stopped, cleaning views, currentActivityName: $currentActivityName
            activity: ${this.activity} messageView: $messageView """.trimIndent()
        )

        when {
            messageView != null && activity.localClassName == currentActivityName -> {
                messageView?.hide()

            }
        }
        currentInstance = null
    }

    /**
     * Does nothing without a message view. A full-screen placement with a width margin skips
     * measuring and re-shows with no new height; any other case waits for the decor view and
     * measures again.
     */
    private fun scheduleLayout() {
        messageView ?: return

        if (messageView?.placement == InAppPlacement.FULL_SCREEN && content.hasWidthMargin) {
            showWithHeight(null)
            return
        }

        Mlog.debug(TAG, "In app message new activity, calculate height and show ")
        activity.decorViewReady {
            layoutAndRequestMetadata(this)
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    fun createWebView(
        activity: Activity,
        url: String,
        isFullScreenMessage: Boolean
    ) {
        // The web view is stored on the presenter before layout, because the layout helpers read
        // presenter.webView.
        val webView = InAppWebView(activity).also { this.webView = it }
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        // The page's script reaches this presenter through the MetrixInAppBridge object.
        webView.addJavascriptInterface(
            InAppJsBridge(this),
            "MetrixInAppBridge"
        )

        // Full-screen messages ask for an immersive, edge-to-edge layout with the navigation bar
        // hidden.
        if (isFullScreenMessage) {

            webView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            // On API 30 and above, fitsSystemWindows is turned off so the view gets no padding for
            // the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                webView.apply {
                    fitsSystemWindows = false
                }
            }
        }

        activity.decorViewReady {
            layoutAndLoadUrl(this, activity, url)
        }
    }

    /**
     * A null height keeps the current size. A non-null height is stored on the presenter and on
     * the view before the height update is posted.
     */
    fun showWithHeight(pageHeight: Int?) {
        synchronized(lock) {
            val messageView = messageView
            if (messageView != null) {
                Mlog.debug(TAG, "In app message, showing first one with height: $pageHeight")
                with(messageView) {
                    // Inside with, webView is the message view's property, and it is set to the
                    // presenter's web view.
                    webView = this@InAppMessagePresenter.webView
                    webView?.setBackgroundColor(Color.TRANSPARENT)

                    if (pageHeight != null) {
                        this@InAppMessagePresenter.pageHeight = pageHeight
                        this@InAppMessagePresenter.messageView?.pageHeight = pageHeight
                        uiExecutor(MessageViewHeightUpdater(this, pageHeight))
                    }
                    // The view is attached on every call, but show runs only while pendingShow is
                    // set, and the flag is cleared first.
                    attachToActivity(this@InAppMessagePresenter.activity)
                    if (messageView.pendingShow) {
                        messageView.pendingShow = false

                        messageView?.show(null)
                    }
                }
            } else Mlog.warn(TAG, "No messageView found to update a with a new height.")
        }
    }

    /**
     * Runs the callback at once when there is nothing to dismiss or a dismiss has already started.
     * Otherwise the view's dismiss gets a completion callback that wraps this presenter and the
     * callback, the controller is told of the dismissal, and dismissing blocks repeats.
     */
    fun dismiss(callback: InAppDisplayCallback?) {
        if (messageView == null || dismissing) {
            callback?.onComplete()
            return
        }
        InAppMessageDisplay.notificationComponent.inAppMessageControllerFactory().getController().run {
            Mlog.trace("InAppMessageLifecycle", "IAM Will Dismiss: ${message.messageId}")
            messageView?.dismiss(
                InAppCompletionCallback(
                    this@InAppMessagePresenter,
                    callback
                )
            )
            onMessageDismissed(message)
            dismissing = true
        }
    }
}
