package ir.dorravo.notification.actions

import ir.dorravo.notification.internal.NotificationException

/** A notification action could not run: the notification module is not available. */
internal class ActionException : NotificationException("Notification component is not available to run the action")
