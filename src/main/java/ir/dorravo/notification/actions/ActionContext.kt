/*
 * Carries the message, its id, an Android context and a Moshi wrapper to action handlers.
 */
package ir.dorravo.notification.actions

import android.content.Context
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.notification.messages.downstream.NotificationMessage

class ActionContext(
    val message: NotificationMessage?,
    val messageId: String,
    val context: Context,
    val moshi: MetrixMoshi,
) {
    /**
     * Resolved on first access through NotificationComponentProvider, which throws ActionException
     * when no component exists.
     */
    val component = lazy(NotificationComponentProvider)
}
