package ir.dorravo.notification.ui

import android.webkit.JavascriptInterface
import ir.dorravo.internal.cpuExecutor

internal class WebViewJsBridge(private val activity: WebViewActivity) {
    // Called from the page's JavaScript with the submitted form as JSON
    @JavascriptInterface
    fun sendResult(formData: String) {
        // Parsing and sending are handed to cpuExecutor, off the bridge's calling thread.
        cpuExecutor(WebFormSubmitTask(activity, formData))
    }
}
