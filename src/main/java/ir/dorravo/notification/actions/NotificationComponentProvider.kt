/*
 * Looks up the registered NotificationComponent through MetrixInternals and throws ActionException
 * when none is found. It serves as the lazy initializer in ActionContext.
 */
package ir.dorravo.notification.actions

import ir.dorravo.internal.MetrixInternals
import ir.dorravo.notification.di.NotificationComponent

internal object NotificationComponentProvider : (() -> NotificationComponent) {
    override fun invoke(): NotificationComponent {
        return MetrixInternals.getComponent(NotificationComponent::class.java) ?: throw ActionException()
    }
}
