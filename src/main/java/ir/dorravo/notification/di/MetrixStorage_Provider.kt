/*
 * Returns the storage object from the core component each time get is called, keeping no copy.
 */
package ir.dorravo.notification.di

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.utils.common.di.Provider

internal object MetrixStorage_Provider : Provider<MetrixStorage> {
    override fun get() = ComponentHolder.coreComponent.metrixStorage()
}
