/*
 * Returns the user id provider from the core component on every get, keeping no copy.
 */
package ir.dorravo.notification.di

import ir.dorravo.UserIdProvider
import ir.dorravo.utils.common.di.Provider

internal object UserIdProvider_Provider : Provider<UserIdProvider> {
    override fun get() = ComponentHolder.coreComponent.userIdProvider()
}
