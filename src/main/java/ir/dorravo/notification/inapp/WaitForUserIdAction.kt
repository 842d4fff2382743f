package ir.dorravo.notification.inapp

import ir.dorravo.AutomationUserIdState
import ir.dorravo.notification.tasks.GetInAppMessagesTask

/**
 * Once the automation user id has a value, loads the cached messages and schedules fetching the in-app messages.
 */
internal class WaitForUserIdAction(val module: InAppMessagingModule) : () -> Unit {
    override fun invoke() {
        // Runs only once the user id is VALUED; cached messages are queued before the fetch task
        // is scheduled.
        module.coreLifecycle.waitForAutomationUserIdCapture(AutomationUserIdState.VALUED) {
            module.controllerFactory.getController().initWithCachedMessages()
            module.taskScheduler.scheduleTask(GetInAppMessagesTask.Options())
        }
    }
}
