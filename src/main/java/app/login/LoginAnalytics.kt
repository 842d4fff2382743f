/*
 * Builds nested event maps for login analytics and passes each to the inherited reportEvent under
 * the name "login", with true as the third argument in every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import kotlin.coroutines.Continuation

class LoginAnalytics(context: Context) : BaseReporterRepository(context) {
    fun logOpenFrom(openFrom: String, programTitle: String?) {
        val eventMap = hashMapOf<String, Any?>("openFrom" to openFrom)
        // The nested programDetail entry is added only for that exact source with a non-null
        // title, so ("programDetail", "X") gives {openFrom=programDetail,
        // programDetail={programTitle=X}}.
        if (openFrom == "programDetail" && programTitle != null) {
            eventMap["programDetail"] = hashMapOf("programTitle" to programTitle)
        }
        reportEvent("login", eventMap, true)
    }

    fun logLoginFrom(from: String) {
        // The source becomes a key mapped to an empty string, so "qr" is sent as
        // {loginFrom={qr=""}}.
        val loginFrom = hashMapOf<String, Any?>("loginFrom" to hashMapOf(from to ""))
        reportEvent("login", loginFrom, true)
    }

    /** Reports that the TV is logged in. */
    fun sendEventLoginSuccess() {
        reportEvent("login", hashMapOf<String, Any?>("loginStatus" to hashMapOf("success" to "")), true)
    }

    companion object {
        // The coroutine argument is ignored; the event is logged without a program title.
        @JvmStatic
        fun reportOpenFrom(analytics: LoginAnalytics, openFrom: String, lambda: Continuation<*>) {
            analytics.logOpenFrom(openFrom, null)
        }
    }
}
