/*
 * Action whose perform only logs, with no other effect.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

@JsonClass(generateAdapter = true)
internal class DismissAction : ActionHandler {
    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Dismiss Action")
        // no action needed
    }
}
