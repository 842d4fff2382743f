/*
 * Controller variant whose overridden entry points do nothing, so delivery, dismissal, actions and
 * enabling have no effect. Members that are not overridden, such as displayFirstMessageInQueue and
 * sendPageImpression, still run the inherited code.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.notification.actions.ActionDependencies
import ir.dorravo.notification.actions.ActionHandler
import ir.dorravo.notification.messages.downstream.InAppMessage
import ir.dorravo.notification.messaging.MessageCourierHolder

/**
 * Controller that ignores all in-app message operations.
 */
internal class NoOpInAppMessageController(
    taskController: TaskController,
    inAppMessageLifecycle: InAppMessageLifecycle,
    actionContextFactory: ActionDependencies,
    messageSender: MessageCourierHolder,
    metrixStorage: MetrixStorage,
) : InAppMessageController(
    taskController = taskController,
    inAppMessageLifecycle = inAppMessageLifecycle,
    actionContextFactory = actionContextFactory,
    basicMessageCourier = messageSender,
    metrixStorage = metrixStorage,
) {
    /**
     * The superclass init block calls this override, so redisplayedMessages stays null for this
     * variant.
     */
    override fun loadRedisplayedMessages() {}

    override fun initWithCachedMessages() {}

    override fun messageDelivered(message: InAppMessage) {}

    override fun onMessageDismissed(
        message: InAppMessage,
    ) {
    }

    override fun handleMessageAction(
        message: InAppMessage,
        action: ActionHandler,
    ) {
    }

    /**
     * Ignoring the flag keeps isPaused false and never triggers another evaluation.
     */
    override fun setEnabled(enabled: Boolean) {}
}
