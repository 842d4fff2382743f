package ir.dorravo.notification.inapp

import ir.dorravo.internal.CoreLifecycle
import ir.dorravo.internal.task.TaskScheduler

/**
 * Holds the dependencies used to start in-app messaging.
 */
internal class InAppMessagingModule(
    val controllerFactory: InAppMessageControllerFactory,
    val coreLifecycle: CoreLifecycle,
    val taskScheduler: TaskScheduler,
)
