package ir.dorravo.notification.view

import android.content.Context
import android.webkit.WebView

/** The web view that an in-app message's page is loaded in. */
internal class InAppWebView(context: Context) : WebView(context)
