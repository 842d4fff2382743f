/*
 * Builds one shared in-app message controller on first request and hands the same instance back
 * afterwards. Later calls return the cached instance without taking the lock.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.notification.actions.ActionDependencies
import ir.dorravo.notification.messaging.MessageCourierHolder

internal class InAppMessageControllerFactory(
    val taskController: TaskController,
    val inAppMessageLifecycle: InAppMessageLifecycle,
    private val actionContextFactory: ActionDependencies,
    private val messageSender: MessageCourierHolder,
    private val metrixStorage: MetrixStorage,
) {
    /**
     * Volatile, so a controller assigned under the lock is seen by threads that read it without
     * the lock.
     */
    @Volatile
    private var controller: InAppMessageController? = null

    /**
     * Creates the controller once, using double-checked locking
     */
    fun getController(): InAppMessageController {
        // Second check under the lock: the inner return leaves getController directly, so only the
        // first thread to get the lock constructs the controller.
        return controller ?: synchronized(controllerLock) {
            return controller ?: InAppMessageController(
                taskController = taskController,
                inAppMessageLifecycle = inAppMessageLifecycle,
                actionContextFactory = actionContextFactory,
                basicMessageCourier = messageSender,
                metrixStorage = metrixStorage,
            ).also { controller = it }
        }
    }

    companion object {
        /**
         * Held in the companion, so this lock is shared by every factory instance, not just this
         * one.
         */
        private val controllerLock = Any()
    }
}
