/*
 * Builds a new DownloadAppActionJsonAdapter from the given Moshi instance on every call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object DownloadAppActionAdapterFactory : (Moshi) -> DownloadAppActionJsonAdapter {
    override fun invoke(moshi: Moshi): DownloadAppActionJsonAdapter {
        return DownloadAppActionJsonAdapter(moshi)
    }
}
