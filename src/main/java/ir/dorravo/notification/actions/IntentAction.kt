package ir.dorravo.notification.actions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

/** Starts an activity for the intent that the message describes (uri, action, categories, package). */
@JsonClass(generateAdapter = true)
open class IntentAction(
    @Json(name = "uri") val data: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "category") val categories: List<String>? = null,
    @Json(name = "market_package_name") val marketPackageName: String? = null,
    @Json(name = "resolvers") val resolvers: List<String>? = null,
) : ActionHandler {

    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing Intent Action")
        startIntent(actionContext, uri = data, action = action ?: Intent.ACTION_VIEW)
    }

    /** Builds the intent; the market package wins, else the first resolver package that can handle it. */
    fun startIntent(actionContext: ActionContext, uri: String?, action: String?) {
        val context = actionContext.context
        val intent = Intent(action ?: Intent.ACTION_VIEW)
        if (uri != null) intent.data = Uri.parse(uri)
        categories?.forEach { intent.addCategory(it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val packageName = marketPackageName ?: resolvers?.firstOrNull { isInstalled(context.packageManager, it) }
        if (packageName != null) intent.setPackage(packageName)
        context.startActivity(intent)
    }

    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
