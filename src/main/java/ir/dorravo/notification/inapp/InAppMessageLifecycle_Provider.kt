/*
 * Creates one InAppMessageLifecycle on the first get and returns it afterwards, so both controller
 * providers receive the same object.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.utils.common.di.Provider

internal object InAppMessageLifecycle_Provider : Provider<InAppMessageLifecycle> {

    private lateinit var instance: InAppMessageLifecycle

    override fun get(): InAppMessageLifecycle {
        if (!this::instance.isInitialized) {
            instance = InAppMessageLifecycle()
        }
        return instance;
    }
}
