/*
 * Loads every URL the page navigates to in the same WebView and returns true to claim it.
 */
package ir.dorravo.notification.ui

import android.webkit.WebView
import android.webkit.WebViewClient

internal class UrlOverrideWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
