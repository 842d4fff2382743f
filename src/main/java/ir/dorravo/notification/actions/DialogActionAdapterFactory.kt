/*
 * Builds a new DialogActionJsonAdapter from the given Moshi instance on each call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object DialogActionAdapterFactory : (Moshi) -> DialogActionJsonAdapter {
    override fun invoke(moshi: Moshi): DialogActionJsonAdapter {
        return DialogActionJsonAdapter(moshi)
    }
}
