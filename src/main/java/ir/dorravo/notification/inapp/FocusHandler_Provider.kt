/*
 * Creates an InAppUtils on the first get and returns that same instance on later calls.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.utils.common.di.Provider

internal object FocusHandler_Provider : Provider<InAppUtils> {
    private var instance: InAppUtils? = null

    override fun get(): InAppUtils {
        if (instance == null) instance = InAppUtils()
        return instance!!
    }

}
