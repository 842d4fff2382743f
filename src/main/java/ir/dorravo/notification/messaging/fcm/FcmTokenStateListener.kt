/*
 * Reacts to a token status by scheduling registration through the manager's task scheduler.
 * SYNCING means an earlier registration did not finish and gets one one-time task, NO_TOKEN gets a
 * periodic task, and any other status is only logged.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.taskDataOf
import ir.dorravo.notification.tasks.FcmTokenRegistrationTask

class FcmTokenStateListener(val manager: FcmTokenManager) : (TokenStatus) -> Unit {
    override fun invoke(state: TokenStatus) {
        Mlog.debug("FcmToken", "Token state is $state")
        if (state == TokenStatus.SYNCING) {
            Mlog.info("FcmToken", "Previous registration was not completed, performing registration")
            // Schedule a fcm token registration attempt
            manager.taskScheduler.scheduleTask(
                FcmTokenRegistrationTask.OneTimeOptions(),
                taskDataOf("cause" to "init")
            )
        } else if (state == TokenStatus.NO_TOKEN) {
            // Unlike the single SYNCING retry, this schedules a periodic task, and both tasks
            // carry the cause init.
            manager.taskScheduler.schedulePeriodicTask(
                FcmTokenRegistrationTask.PeriodicOptions(),
                taskDataOf("cause" to "init")
            )
        }
    }
}
