/*
 * Creates one BootCompletedIntentReceiver lazily on the first get() call and returns that same
 * instance on every later call.
 */
package ir.dorravo.notification.receivers

import ir.dorravo.utils.common.di.Provider

object BootCompletedIntentReceiver_Provider : Provider<BootCompletedIntentReceiver> {
    private var instance: BootCompletedIntentReceiver? = null

    override fun get(): BootCompletedIntentReceiver {
        if (instance == null)
            instance = BootCompletedIntentReceiver()
        return instance!!
    }
}
