/*
 * Builds a new AppActionJsonAdapter from the given Moshi instance on each call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object AppActionAdapterFactory : (Moshi) -> AppActionJsonAdapter {
    override fun invoke(moshi: Moshi): AppActionJsonAdapter {
        return AppActionJsonAdapter(moshi)
    }
}
