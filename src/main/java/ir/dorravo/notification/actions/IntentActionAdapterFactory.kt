/*
 * Builds a new IntentActionJsonAdapter from the given Moshi instance on each call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object IntentActionAdapterFactory : (Moshi) -> IntentActionJsonAdapter {
    override fun invoke(moshi: Moshi): IntentActionJsonAdapter {
        return IntentActionJsonAdapter(moshi)
    }
}
