/*
 * Builds a new DismissActionJsonAdapter from the given Moshi instance on every call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object DismissActionAdapterFactory : (Moshi) -> DismissActionJsonAdapter {
    override fun invoke(moshi: Moshi): DismissActionJsonAdapter {
        return DismissActionJsonAdapter(moshi)
    }
}
