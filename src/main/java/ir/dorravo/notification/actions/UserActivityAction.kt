package ir.dorravo.notification.actions

import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

/** Opens one of the app's own activities by class name, handing it the message's extra. */
@JsonClass(generateAdapter = true)
class UserActivityAction(
    @Json(name = "activity_extra") val activityExtra: String?,
    @Json(name = "action_data") val activityClassName: String,
) : ActionHandler {

    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing User Activity Action")
        val context = actionContext.context
        val intent = Intent()
        intent.setClassName(context, activityClassName)
        intent.putExtra(EXTRA_KEY, activityExtra)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val EXTRA_KEY = "metrix_activity_extra"
    }
}
