/*
 * Opens the in-app WebViewActivity for webUrl when a notification action runs. execute hands
 * perform to a Completable through executeAsync, so nothing happens until that Completable is
 * subscribed.
 */
package ir.dorravo.notification.actions

import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.Completable as a_2
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.ui.WebViewActivity
import ir.dorravo.notification.utils.isValidWebUrl

@JsonClass(generateAdapter = true)
class WebViewAction(
    @Json(name = "url")
    val webUrl: String? = null,
) : ActionHandler {
    override fun execute(actionContext: ActionContext): a_2 = executeAsync(this, actionContext)

    override fun perform(actionContext: ActionContext) {
        Mlog.info(
            "Notification",
            "Notification Action",
            "Executing WebView Action",
        )
        // When isValidWebUrl rejects webUrl, perform returns without starting anything or raising
        // an error.
        if (isValidWebUrl(webUrl)) {
            val intent = Intent(actionContext.context, WebViewActivity::class.java)
            // NEW_TASK is required to start an activity from a context that is not an Activity.
            // NO_HISTORY keeps the page off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra("webview_url", webUrl)
            // The notification's message id goes with the URL under the extra key original_msg_id.
            intent.putExtra("original_msg_id", actionContext.messageId)
            intent.action = "ir.dorravo.SHOW_WEBVIEW"
            actionContext.context.startActivity(intent)
        }
    }
}
