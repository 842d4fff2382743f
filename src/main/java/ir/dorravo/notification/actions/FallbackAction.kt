/*
 * Action handler that does nothing but log that it ran, and whose JSON form is an empty object.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

@JsonClass(generateAdapter = true)
class FallbackAction : ActionHandler {
    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Fallback Action")
    }
}
