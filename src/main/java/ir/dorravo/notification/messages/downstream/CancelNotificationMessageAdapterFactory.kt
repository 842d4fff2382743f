/*
 * Builds a CancelNotificationMessageJsonAdapter for the given Moshi, usable wherever a function
 * from Moshi is expected.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Moshi

internal object CancelNotificationMessageAdapterFactory : (Moshi) -> CancelNotificationMessageJsonAdapter {
    override fun invoke(moshi: Moshi): CancelNotificationMessageJsonAdapter = CancelNotificationMessageJsonAdapter(moshi)
}
