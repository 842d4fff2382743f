/*
 * Notification action that asks the installer from the action context to fetch and install an app.
 * Its fields are bound to snake_case JSON keys, and when absent, open_immediate defaults to true
 * and the title and install time to null.
 */
package ir.dorravo.notification.actions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.utils.isValidWebUrl
import ir.dorravo.utils.common.Time

@JsonClass(generateAdapter = true)
class DownloadAppAction(
    @Json(name = "dl_url") val downloadUrl: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "open_immediate") val openImmediate: Boolean = true,
    @Json(name = "notif_title") val fileTitle: String? = null,
    @Json(name = "time_to_install") val timeToInstall: Time? = null
) : ActionHandler {
    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Download App Action")
        // An invalid download URL only skips the install, after the log line.
        if (isValidWebUrl(downloadUrl))
            actionContext.component.value.getNofInstaller().install(actionContext.messageId, packageName, downloadUrl, openImmediate, fileTitle, timeToInstall)
    }
}
