/*
 * Returns the Android Context taken from the core component on each get call.
 */
package ir.dorravo.notification.di

import android.content.Context
import ir.dorravo.utils.common.di.Provider

internal object Context_Provider : Provider<Context> {
    override fun get() = ComponentHolder.coreComponent.context()
}
