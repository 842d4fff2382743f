package ir.dorravo.notification.actions

import android.content.Intent
import android.net.Uri
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.log.Mlog

/** Opens this app's rating page in the Cafe Bazaar store. */
@JsonClass(generateAdapter = true)
internal class CafeBazaarRateAction : ActionHandler {

    override fun perform(actionContext: ActionContext) {
        Mlog.info("Notification", "Notification Action", "Executing CafeBazaar Rate Action")
        val context = actionContext.context
        val intent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.packageName))
        intent.setPackage("com.farsitel.bazaar")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
