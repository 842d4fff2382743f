package ir.dorravo.notification.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.messaging.MessageCourierHolder
import ir.dorravo.notification.messaging.MessageSender_Provider

/** Shows the web page a notification action opens; a form on it sends its answers back through [WebViewJsBridge]. */
class WebViewActivity : Activity() {
    internal lateinit var moshi: MetrixMoshi
    internal lateinit var messageCourier: MessageCourierHolder
    internal val messageSender: MessageCourierHolder get() = messageCourier

    /** The push message that opened the page. */
    var messageId: String? = null

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moshi = MetrixMoshi_Provider.get()
        messageCourier = MessageSender_Provider.get()
        messageId = intent.getStringExtra(EXTRA_MESSAGE_ID)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrBlank()) {
            Mlog.warn("Notification", "The web view was opened without a url")
            finish()
            return
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = UrlOverrideWebViewClient()
        webView.addJavascriptInterface(WebViewJsBridge(this), BRIDGE_NAME)
        setContentView(webView)
        webView.loadUrl(url)
    }

    companion object {
        const val EXTRA_URL = "webview_url"
        const val EXTRA_MESSAGE_ID = "original_msg_id"
        const val BRIDGE_NAME = "MetrixWebViewBridge"
    }
}
