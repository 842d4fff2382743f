/*
 * Creates a single TaskController on the first get and returns it afterwards; both controller
 * providers obtain their TaskController here.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.utils.common.di.Provider

internal object TaskController_Provider : Provider<TaskController> {

    private lateinit var instance: TaskController

    override fun get(): TaskController {
        if (!this::instance.isInitialized) {
            instance = TaskController()
        }
        return instance
    }
}
