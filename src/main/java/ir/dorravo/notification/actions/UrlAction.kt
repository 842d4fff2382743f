/*
 * Opens a link through startIntent, using the inherited data field before url and defaulting the
 * action to ACTION_VIEW.
 */
package ir.dorravo.notification.actions

import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

@JsonClass(generateAdapter = true)
class UrlAction(
    @Json(name = "url")
    val url: String?,
) : IntentAction() {
    override fun perform(actionContext: ActionContext) {
        Mlog.info(
            "Notification",
            "Notification Action",
            "Executing Url Action",
        )
        // When both data and url are null, startIntent receives a null uri.
        startIntent(
            actionContext,
            uri = data ?: url,
            action = action ?: Intent.ACTION_VIEW
        )
    }
}
