/*
 * Builds a new WebViewActionJsonAdapter from the given Moshi instance on each call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object WebViewActionAdapterFactory : (Moshi) -> WebViewActionJsonAdapter {
    override fun invoke(moshi: Moshi): WebViewActionJsonAdapter {
        return WebViewActionJsonAdapter(moshi)
    }
}
