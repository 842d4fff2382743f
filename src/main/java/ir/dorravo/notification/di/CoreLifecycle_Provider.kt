/*
 * Hands out the core lifecycle object, read from the core component on each call.
 */
package ir.dorravo.notification.di

import ir.dorravo.internal.CoreLifecycle
import ir.dorravo.utils.common.di.Provider

internal object CoreLifecycle_Provider : Provider<CoreLifecycle> {
    override fun get() = ComponentHolder.coreComponent.coreLifecycle()
}
