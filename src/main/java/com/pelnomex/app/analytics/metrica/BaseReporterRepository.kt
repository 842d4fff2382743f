/*
 * Gives analytics reporters a common sending path. Subclasses start a parameter map with
 * createParamsWithCommonFields, nest it under their own keys, and send it through reportEvent,
 * which reports it to AppMetrica and logs it. Building any subclass also registers a notification
 * channel on Android O and later, and pulls AppVersionStore from the global Koin container.
 */
package com.pelnomex.app.analytics.metrica

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as AppPreferencesImpl
import com.pelnomex.app.core.utils.AppVersionStore
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

abstract class BaseReporterRepository(
    context: Context,
) {
    /**
     * Koin resolves this at construction, so Koin must already be started and must define an
     * AppVersionStore.
     */
    internal val appVersionStore: AppVersionStore = GlobalContext.get().get()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Report Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    internal suspend fun createParamsWithCommonFields(
        userSessionStore: AppPreferencesImpl
    ): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        // Suspends until the IsUserLoggedIn flow emits, then keeps only that first value.
        params["is_user_logged_in"] =
            userSessionStore.observeValue("IsUserLoggedIn").first()
        return params
    }
    internal companion object {

        private const val CHANNEL_ID = "report_channel"
        const val EVENT_TV = "Tv"
        const val EVENT_MOBILE = "Mobile"
        internal fun reportEvent(eventName: String, params: HashMap<String, Any?>, isTv: Boolean) {
            AppMetrica.reportEvent(buildEventAction(eventName, isTv), params)
            Log.d("Analytics", "Event Reported - action: ${buildEventAction(eventName, isTv)}\n$params")
        }

        /**
         * The suffix is appended to the name, so artist with isTv false becomes artistMobile.
         */
        private fun buildEventAction(action: String, isTv: Boolean): String =
            action + if (isTv) EVENT_TV else EVENT_MOBILE
    }
}
