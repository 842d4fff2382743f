/*
 * Builds a new FallbackActionJsonAdapter from the given Moshi instance on every call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object FallbackActionAdapterFactory : (Moshi) -> FallbackActionJsonAdapter {
    override fun invoke(moshi: Moshi): FallbackActionJsonAdapter {
        return FallbackActionJsonAdapter(moshi)
    }
}
