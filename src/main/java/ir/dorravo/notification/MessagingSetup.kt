/*
 * Wires the message dispatcher's post office to its handlers. The relay stream and a parsed config
 * stream are each consumed with keepDoing, and four downstream message types are subscribed, each
 * with a handler and a parse-failure reporter. Every handler and reporter is built with the
 * dispatcher itself as its argument. None of this wiring happens until invoke runs.
 */
package ir.dorravo.notification

import ir.dorravo.notification.di.NotificationInjector
import ir.dorravo.notification.messages.CancelNotificationHandler
import ir.dorravo.notification.messages.CancelParseFailureReporter
import ir.dorravo.notification.messages.ConfigUpdateHandler
import ir.dorravo.notification.messages.DeliveryMessageHandler
import ir.dorravo.notification.messages.InAppMessageHandler
import ir.dorravo.notification.messages.InAppParseFailureReporter
import ir.dorravo.notification.messages.NotificationMessageForwarder
import ir.dorravo.notification.messages.NotificationMessageHandler
import ir.dorravo.notification.messages.PushParseFailureReporter
import ir.dorravo.notification.messages.ScheduledParseFailureReporter
import ir.dorravo.notification.messages.downstream.DownstreamMessage30
import ir.dorravo.notification.messages.downstream.DownstreamMessage34
import ir.dorravo.notification.messages.downstream.DownstreamMessage61
import ir.dorravo.notification.messages.downstream.InAppDownstreamMessage
import ir.dorravo.notification.messaging.DownstreamErrorLogger
import ir.dorravo.notification.messaging.UnhandledErrorLogger
import ir.dorravo.notification.utils.rx.keepDoing

internal class MessagingSetup(private val initializer: NotificationInitializer) : (() -> Unit) {
    override fun invoke() {
        with((initializer.notificationComponent as NotificationInjector).messageDispatcher) {
            // Relayed messages go to the delivery handler, and stream errors go to the
            // unhandled-error logger, under the label "Messaging".
            postOffice.relay
                .keepDoing("Messaging", onError = UnhandledErrorLogger, onValue = DeliveryMessageHandler(this))
            // This one instance is both the parse target and the argument of the error logger for
            // the config stream.
            val configMessage = DownstreamMessage61()
            postOffice.parseMessages(configMessage, null)
                .keepDoing("Messaging", onError = DownstreamErrorLogger(configMessage), onValue = ConfigUpdateHandler(this))
            // DownstreamMessage30 is subscribed twice, once built with 0 and once with its default
            // argument. Each subscription has its own handler and failure reporter.
            postOffice.subscribe(
                DownstreamMessage30(0),
                NotificationMessageHandler(this),
                parseErrorHandler = InAppParseFailureReporter(this)
            )
            postOffice.subscribe(
                DownstreamMessage30(),
                NotificationMessageForwarder(this),
                parseErrorHandler = ScheduledParseFailureReporter(this)
            )
            postOffice.subscribe(
                DownstreamMessage34(),
                CancelNotificationHandler(this),
                parseErrorHandler = CancelParseFailureReporter(this)
            )
            postOffice.subscribe(
                InAppDownstreamMessage(),
                InAppMessageHandler(this),
                parseErrorHandler = PushParseFailureReporter(this)
            )
        }
    }
}
