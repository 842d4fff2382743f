/*
 * Builds a new DownloadAndWebViewActionJsonAdapter from the given Moshi instance each time it is
 * invoked.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object DownloadAndWebViewActionAdapterFactory : (Moshi) -> DownloadAndWebViewActionJsonAdapter {
    override fun invoke(moshi: Moshi): DownloadAndWebViewActionJsonAdapter {
        return DownloadAndWebViewActionJsonAdapter(moshi)
    }
}
