/*
 * Creates an InAppMessage.Adapter bound to the given Moshi each time it is invoked.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Moshi

internal object InAppMessageAdapterFactory : (Moshi) -> InAppMessage.Adapter {
    override fun invoke(moshi: Moshi): InAppMessage.Adapter = InAppMessage.Adapter(moshi)
}
