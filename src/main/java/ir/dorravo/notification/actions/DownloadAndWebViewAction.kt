/*
 * Action that can both start an app download-and-install and open a web page. When performed, it
 * hands the download to the component's appInstaller if downloadUrl passes isValidWebUrl, then
 * separately opens WebViewActivity if webUrl passes. Either step, both, or neither may run.
 */
package ir.dorravo.notification.actions

import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.ui.WebViewActivity
import ir.dorravo.notification.utils.isValidWebUrl
import ir.dorravo.utils.common.Time

@JsonClass(generateAdapter = true)
internal class DownloadAndWebViewAction(
    @Json(name = "url") val webUrl: String? = null,
    @Json(name = "dl_url") val downloadUrl: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "open_immediate") val openImmediate: Boolean = false,
    @Json(name = "notif_title") val fileTitle: String? = null,
    @Json(name = "time_to_install") val timeToInstall: Time? = null
) : ActionHandler {
    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Download And WebView Action")

        if (downloadUrl.isValidWebUrl()) {
            // messageId, openImmediate, fileTitle and timeToInstall are passed straight through;
            // fileTitle comes from the "notif_title" key.
            actionContext.component.value.appInstaller.downloadAndInstall(actionContext.messageId,
                packageName,
                downloadUrl,
                openImmediate,
                fileTitle,
                timeToInstall)
        }

        if (webUrl.isValidWebUrl()) {
            // NEW_TASK lets the activity start from a non-Activity Context; the original message
            // id goes along with the URL as an extra.
            Intent(actionContext.context, WebViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                putExtra("webview_url", webUrl)
                putExtra("original_msg_id", actionContext.messageId)
                action = "ir.dorravo.SHOW_WEBVIEW"
            }.let {
                actionContext.context.startActivity(it)
            }
        }
    }
}
