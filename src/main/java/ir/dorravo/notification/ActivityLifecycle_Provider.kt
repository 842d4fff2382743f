/*
 * Lazily builds one InAppLifecycleCallback, wired to the in-app message lifecycle from its
 * provider, and returns that cached instance on later calls.
 */
package ir.dorravo.notification

import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider
import ir.dorravo.utils.common.di.Provider

internal object ActivityLifecycle_Provider : Provider<InAppLifecycleCallback> {
    private lateinit var instance: InAppLifecycleCallback

    override fun get(): InAppLifecycleCallback {
        // Only the first get() constructs; later calls skip this block.
        if (!::instance.isInitialized) {
            instance = InAppLifecycleCallback(
                InAppMessageLifecycle_Provider.get()
            )
        }
        return instance
    }
}
