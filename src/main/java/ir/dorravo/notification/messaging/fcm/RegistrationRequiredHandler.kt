/*
 * Callback for a status that requires registration. Whatever status it receives, it logs and then
 * queues one one-time registration task with the cause init.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.taskDataOf
import ir.dorravo.notification.tasks.FcmTokenRegistrationTask

class RegistrationRequiredHandler(val manager: FcmTokenManager) : (TokenStatus) -> Unit {
    override fun invoke(state: TokenStatus) {
        Mlog.info("FcmToken", "Registration is required, performing registration")
        manager.taskScheduler.scheduleTask(
            FcmTokenRegistrationTask.OneTimeOptions(),
            taskDataOf("cause" to "init")
        )
    }
}
