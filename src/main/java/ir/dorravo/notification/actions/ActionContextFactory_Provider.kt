/*
 * Hands out one shared ActionDependencies, built on the first get() from the Moshi and Context
 * providers and returned unchanged on later calls.
 */
package ir.dorravo.notification.actions

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.utils.common.di.Provider

internal object ActionContextFactory_Provider : Provider<ActionDependencies> {
    private lateinit var instance: ActionDependencies
    override fun get(): ActionDependencies {
        if (!this::instance.isInitialized){
            instance = ActionDependencies(
                moshi = MetrixMoshi_Provider.get(),
                context = Context_Provider.get()
            )
        }
        return instance
    }
}
