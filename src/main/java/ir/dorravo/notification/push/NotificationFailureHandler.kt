package ir.dorravo.notification.push

import ir.dorravo.notification.messages.downstream.NotificationMessage

// The action if is failed to build because of an error
class NotificationFailureHandler(private val owner: NotificationController, private val message: NotificationMessage) : (Throwable) -> Unit {

    /**
     * Only errors other than NotificationBuildException are counted here, under UNKNOWN, and
     * reported as FAILED.
     */
    override fun invoke(throwable: Throwable) {
        if (throwable !is NotificationBuildException) {
            owner.errorTracker.addStepError(message, PushNotificationField.UNKNOWN)
            owner.statusReporter.reportStatus(message, NotificationStatus.FAILED)
        }
    }
}
