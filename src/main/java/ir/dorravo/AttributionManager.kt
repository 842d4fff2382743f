/*
 * Passes the event courier the tracker token from the link that opened an activity, so the install
 * can be attributed again.
 */
package ir.dorravo

import android.app.Activity
import ir.dorravo.internal.MetrixLifecycle
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.messaging.EventCourier
import ir.dorravo.network.NetworkCourier
import ir.dorravo.session.MetrixAppLifecycleListener

/** Asks the server to attribute the install again when an activity is opened from a tracker deep link. */
internal class AttributionManager(
    private val metrixLifecycle: MetrixLifecycle,
    private val networkCourier: NetworkCourier,
    private val eventCourier: EventCourier,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val appLifecycleListener: MetrixAppLifecycleListener,
    private val metrixStorage: MetrixStorage
) {
    fun doOnActivityCreated(activity: Activity) {
        // The token is null when the activity has no intent, its intent has no data URI, or the
        // URI has no "metrix_token" query parameter. It is passed on as is.
        val token = activity.intent?.data?.getQueryParameter(DEEPLINK_TOKEN_KEY)
        eventCourier.callForReAttribution(token)
    }

    companion object {
        const val DEEPLINK_TOKEN_KEY = "metrix_token"
    }
}
