/*
 * Returns a new UpdateConfigMessageJsonAdapter for the supplied Moshi on every invocation, as a
 * function object.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Moshi

internal object UpdateConfigMessageAdapterFactory : (Moshi) -> UpdateConfigMessageJsonAdapter {
    override fun invoke(moshi: Moshi): UpdateConfigMessageJsonAdapter = UpdateConfigMessageJsonAdapter(moshi)
}
