/*
 * Action that opens the host app's own launcher activity, found through the package manager's
 * launch intent for the app's package name.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

@JsonClass(generateAdapter = true)
internal class AppAction : ActionHandler {

    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing App Action")
        val context = actionContext.context
        context.startActivity(context.packageManager.getLaunchIntentForPackage(context.packageName))
    }
}
