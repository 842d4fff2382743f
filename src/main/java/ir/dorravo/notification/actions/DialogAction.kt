/*
 * Dialog action carrying a title, content, optional icon URL, buttons and input names. When
 * performed, it opens PopupDialogActivity and hands over itself and the current notification
 * message as JSON strings in intent extras.
 */
package ir.dorravo.notification.actions

import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationButton
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.ui.PopupDialogActivity

@JsonClass(generateAdapter = true)
internal class DialogAction(
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "icon") val iconUrl: String? = null,
    @Json(name = "buttons") val buttons: List<NotificationButton> = emptyList(),
    @Json(name = "inputs") val inputs: List<String> = emptyList()
) : ActionHandler {
    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Dialog Action")

        // NEW_TASK is needed to start an activity from a non-Activity Context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the dialog out of the back stack and the recents list.
        val intent : Intent = Intent(actionContext.context, PopupDialogActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            action = "ir.dorravo.OPEN_DIALOG"
        }
        val actionJsonAdapter : JsonAdapter<DialogAction> = actionContext.moshi.adapter(DialogAction::class.java)
        val notificationJsonAdapter = NotificationMessageJsonAdapter(actionContext.moshi.moshi)
        intent.putExtra("data_action", actionJsonAdapter.toJson(this@DialogAction))
        // The notification extra is added only when the context has a message; otherwise the
        // activity receives just "data_action".
        actionContext.message?.let { intent.putExtra("data_notification", notificationJsonAdapter.toJson(it)) }
        actionContext.context.startActivity(intent)
    }

}
