/*
 * Supplies the lifecycle notifier, read from the lifecycle component in ComponentHolder on each
 * call.
 */
package ir.dorravo.notification.di

import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.utils.common.di.Provider

internal object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {
    override fun get() = ComponentHolder.lifecycleComponent.lifecycleNotifier()
}
