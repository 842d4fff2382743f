/*
 * Returns the Moshi wrapper from the core component whenever get is called.
 */
package ir.dorravo.notification.di

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.utils.common.di.Provider

internal object MetrixMoshi_Provider : Provider<MetrixMoshi> {
    override fun get() = ComponentHolder.coreComponent.metrixMoshi()
}
