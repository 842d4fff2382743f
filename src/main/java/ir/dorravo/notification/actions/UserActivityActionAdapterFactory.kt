/*
 * Builds a new UserActivityActionJsonAdapter from the given Moshi instance on every call.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Moshi

internal object UserActivityActionAdapterFactory : (Moshi) -> UserActivityActionJsonAdapter {
    override fun invoke(moshi: Moshi): UserActivityActionJsonAdapter {
        return UserActivityActionJsonAdapter(moshi)
    }
}
