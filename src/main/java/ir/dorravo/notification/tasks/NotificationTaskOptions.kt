package ir.dorravo.notification.tasks

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.task.OneTimeTaskOptions
import ir.dorravo.internal.task.PeriodicTaskOptions

/** Periodic task options of the notification module; [notificationConfig] holds its stored settings. */
internal abstract class NotificationPeriodicTaskOptions : PeriodicTaskOptions() {
    val notificationConfig: MetrixStorage by lazy(NotificationPeriodicTaskOptionsNotificationConfig)
}

/** One-time task options of the notification module; [notificationConfig] holds its stored settings. */
internal abstract class NotificationOneTimeTaskOption : OneTimeTaskOptions() {
    val notificationConfig: MetrixStorage by lazy(NotificationOneTimeTaskOptionNotificationConfig)
}
